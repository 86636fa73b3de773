/*
 * Requests team task data for the current top mic and turns the reply into view updates on the
 * main thread. A result of 0 updates the finished count. The gift task map is then copied into a
 * TeamTaskInfo whatever the result, and sent to the view only when the map has entries. Errors are
 * only logged.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.unionyyfansclub.common.TeamTaskInfo
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.LinkedHashMap

class FansclubTeamTaskPresenter : MvpPresenter<IFansclubTeamTaskView>() {


    /**
     * Cleared in onDestroy so a late reply finds no subscriber.
     */
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "FansclubTeamTaskPresenter"
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    fun queryTeamTaskData() {

        var disposable:Disposable = ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onFansclubTeamTaskReq(ICoreManagerBase.getChannelLinkCore().currentTopMicId, LinkedHashMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FansClubProtocol.FansclubTeamTaskRsp> {
                    MLog.info(TAG, it.toString())
                    if (it.result.toInt() == 0) {
                        view?.setTaskProgress(it.finishTask.toInt())
                    }

                    var info:TeamTaskInfo = TeamTaskInfo()


                    // Each key missing from the map becomes an empty string, and present values
                    // are cast to String. If the map holds only target "10", every other field is
                    // empty and the fragment shows progress "/10" with empty task text.
                    if (it.giftTaskInfo.isNotEmpty()) {
                        info.taskID = if (it.giftTaskInfo.get("id") != null) it.giftTaskInfo.get("id") as String  else ""
                        info.mGiftId = if (it.giftTaskInfo.get("giftId") != null) it.giftTaskInfo.get("giftId") as String  else ""
                        info.mGiftIcon = if (it.giftTaskInfo.get("giftIcon") != null) it.giftTaskInfo.get("giftIcon") as String  else ""
                        info.mTaskText = if (it.giftTaskInfo.get("taskText") != null) it.giftTaskInfo.get("taskText") as String  else ""
                        // The current count comes from the key "currnet"; without that key,
                        // current is empty.
                        info.current = if (it.giftTaskInfo.get("currnet") != null) it.giftTaskInfo.get("currnet") as String  else ""
                        info.target = if (it.giftTaskInfo.get("target") != null) it.giftTaskInfo.get("target") as String  else ""
                        info.assistUid = if (it.giftTaskInfo.get("assistUid") != null) it.giftTaskInfo.get("assistUid") as String  else ""
                        info.assistImage = if (it.giftTaskInfo.get("assistImage") != null) it.giftTaskInfo.get("assistImage") as String  else ""

                        view?.setDailyTaskInfo(info)
                    }

                }, Consumer<Throwable> {
                    // Failures produce no view update and no toast, unlike in the sign-in
                    // presenter.
                    MLog.info(TAG, it.toString())
                })

        mCompositeDisposable.add(disposable)
    }


}
