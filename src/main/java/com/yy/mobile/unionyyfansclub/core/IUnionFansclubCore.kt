/*
 * Fans club calls: page and open-up deliver or log their replies internally, while sign-in and
 * team task return the reply Observable for the caller to subscribe to.
 */
package com.yy.mobile.unionyyfansclub.core

import io.reactivex.Observable

interface IUnionFansclubCore {
    /** The page reply reaches AudienceFanclubInfoViewModel. */
    fun onMobUserFanclubPageReq(uid: Long, anchorUid: Long)

    fun onOpenUpFanClubReq(anchorUid: Long, type: Int, count: Int)
    fun onFansclubSignInReq(uid: Long, anchorUid: Long, extend: Map<String, String>): Observable<FansClubProtocol.FansclubSignInRsp>
    fun onFansclubTeamTaskReq(anchorUid: Long, extend: Map<String, String>): Observable<FansClubProtocol.FansclubTeamTaskRsp>
}
