// Stand-in for the host app's MVP base: a fragment makes its presenter from its @DelegateBind.
package com.yy.mobile.mvp

import android.support.v4.app.Fragment
import com.yy.android.sniper.annotation.mvp.DelegateBind

interface MvpView

open class MvpPresenter<V : MvpView> {
    var view: V? = null

    open fun onDestroy() {
        view = null
    }
}

@Suppress("UNCHECKED_CAST")
abstract class MvpFragment<P : MvpPresenter<V>, V : MvpView> : Fragment(), MvpView {
    val presenter: P by lazy {
        (javaClass.getAnnotation(DelegateBind::class.java).presenter.java.newInstance() as P).also { it.view = this as V }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
