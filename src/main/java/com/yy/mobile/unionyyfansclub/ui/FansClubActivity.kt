package com.yy.mobile.unionyyfansclub.ui

import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.unionyyfansclub.core.UnionFansclubCoreImpl
import com.yymobile.core.ICoreManagerBase

/** The start: registers the fans club core and shows the panel for the intent's "status" (0 when absent). */
class FansClubActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BasicConfig.getInstance().setAppContext(applicationContext)
        ICoreManagerBase.addCore(IUnionFansclubCore::class.java, UnionFansclubCoreImpl())
        FansClubMainComponent.newInstance(intent.getIntExtra("status", 0)).show(supportFragmentManager, FansClubMainComponent.TAG)
    }
}
