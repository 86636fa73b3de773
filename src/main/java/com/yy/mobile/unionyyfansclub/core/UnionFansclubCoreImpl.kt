/*
 * Builds each protocol request, sends it through HostLink and casts the reply to the expected Rsp
 * class. Page replies become a FansClubBean posted on RxBus; open-up replies and page errors are
 * only logged; sign-in and team task leave subscription and error handling to the caller.
 */
package com.yy.mobile.unionyyfansclub.core

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionyyfansclub.bean.FansClubBean
import com.yy.mobile.unionyyfansclub.bean.FansClubInfo
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol.*
import com.yy.mobile.util.log.MLog
import com.yymobile.core.HostLink

import io.reactivex.Observable

/** Sends the fans club requests through the host's link; the page reply goes out on RxBus as a FansClubBean. */
class UnionFansclubCoreImpl : IUnionFansclubCore {

    companion object {
        const val TAG = "UnionFansclubCoreImpl"
    }

    override fun onMobUserFanclubPageReq(uid: Long, anchorUid: Long) {
        send(MobUserFanclubPageReq(uid, anchorUid), MobUserFanclubPageRsp::class.java).subscribe({
            // clubName is always wrapped, so beans posted from here never have a null clubInfo.
            RxBus.getDefault().post(FansClubBean(it.status, it.notOpenBtnTxt, FansClubInfo(it.clubName), it.fanTask))
        }, { MLog.info(TAG, it.toString()) })
    }

    override fun onOpenUpFanClubReq(anchorUid: Long, type: Int, count: Int) {
        // The uid comes from the signed-in user, not from the caller as it does in sign-in.
        send(OpenUpFanClubReq(LoginUtil.getUid(), anchorUid, type, count), OpenUpFanClubRsp::class.java)
                .subscribe({ MLog.info(TAG, it.toString()) }, { MLog.info(TAG, it.toString()) })
    }

    override fun onFansclubSignInReq(uid: Long, anchorUid: Long, extend: Map<String, String>) =
            send(FansclubSignInReq(uid, anchorUid, extend), FansclubSignInRsp::class.java)

    override fun onFansclubTeamTaskReq(anchorUid: Long, extend: Map<String, String>) =
            send(FansclubTeamTaskReq(anchorUid, extend), FansclubTeamTaskRsp::class.java)

    /**
     * A reply of another class ends the Observable with a ClassCastException.
     */
    private fun <T> send(req: Any, rsp: Class<T>): Observable<T> = HostLink.send(req).cast(rsp)
}
