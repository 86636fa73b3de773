/*
 * Sends the daily sign-in request for the current user and top mic, and reports the outcome on the
 * main thread, either to the view or as a toast.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.LinkedHashMap

class FansclubSelfTaskPresenter : MvpPresenter<IFansclubSelfTaskView>() {


    /**
     * Holds pending request subscriptions. onDestroy clears it, so a reply arriving after
     * destruction reaches no callback.
     */
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "FansclubSelfTaskPresenter"
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    /**
     * Called from the fragment's sign-in button. Each call starts a separate request, so repeated
     * taps send repeated requests.
     */
    fun onSigIn() {

        // The extra-parameter map is always empty here. observeOn moves both callbacks to the main
        // thread, where the toast and the view update run.
        var disposable = ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onFansclubSignInReq(LoginUtil.getUid(), ICoreManagerBase.getChannelLinkCore().currentTopMicId, LinkedHashMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FansClubProtocol.FansclubSignInRsp> {
                    MLog.info(TAG, it.toString())
                    // Only result 0 reaches the view. Any other result, or an error, shows a toast.
                    if (it.result.toInt() == 0) {
                        view?.isSignInFinish()
                    } else {
                        SingleToastUtil.showToast("签到失败")
                    }

                }, Consumer<Throwable> {
                    MLog.info(TAG, it.toString())
                    SingleToastUtil.showToast("签到失败")
                })
        mCompositeDisposable.add(disposable)
    }


}
