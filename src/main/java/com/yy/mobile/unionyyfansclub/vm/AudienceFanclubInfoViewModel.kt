/*
 * Turns RxBus events into LiveData: every posted FansClubBean becomes the page value and every
 * AnchorLiveEndEvent sets the live-end flag. The subscriptions start at construction and move to
 * the main thread, where LiveData.setValue must run; onCleared drops them.
 */
package com.yy.mobile.unionyyfansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.yy.mobile.RxBus
import com.yy.mobile.unionyyfansclub.bean.FansClubBean
import com.yymobile.core.AnchorLiveEndEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** Carries the page that the core receives, and the end of the anchor's live. */
class AudienceFanclubInfoViewModel : ViewModel() {

    /**
     * Any FansClubBean on the bus lands here, whichever anchor it is for.
     */
    val mAudienceFanclubInfoLiveData = MutableLiveData<FansClubBean>()
    val mAnchorLiveIsEnd = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable(
            RxBus.getDefault().register(FansClubBean::class.java).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mAudienceFanclubInfoLiveData.value = it },
            RxBus.getDefault().register(AnchorLiveEndEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mAnchorLiveIsEnd.value = true })

    override fun onCleared() {
        disposables.clear()
    }
}
