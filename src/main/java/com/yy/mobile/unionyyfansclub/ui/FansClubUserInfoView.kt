/*
 * Header row built in code: the club name takes the width left by the close button, which is added
 * second and so is child 1. The owner supplies the button's action, sets mClubInfo and then calls
 * refreshUI, since setting the field alone redraws nothing.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.content.Context
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.yy.mobile.unionyyfansclub.bean.FansClubBean
import com.yy.mobile.unionyyfansclub.bean.FansClubInfo

/** The panel's header: the club's name and the close button. */
class FansClubUserInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var mFansClubBean: FansClubBean? = null
    var mClubInfo: FansClubInfo? = null
    private var mFragmentManager: FragmentManager? = null

    private val clubNameTv = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val closeBtn = Button(context).also { it.text = "关闭"; addView(it) }

    fun setMFragmentManager(fragmentManager: FragmentManager?) {
        mFragmentManager = fragmentManager
    }

    fun setOnBtnClicked(onClicked: () -> Unit) {
        closeBtn.setOnClickListener { onClicked() }
    }

    fun refreshUI() {
        // A null mClubInfo leaves the name empty.
        clubNameTv.text = mClubInfo?.mClubName
    }
}
