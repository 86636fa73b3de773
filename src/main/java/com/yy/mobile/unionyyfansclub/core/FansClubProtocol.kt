/*
 * Request and reply classes for the fans club server; UnionFansclubCoreImpl sends a Req and casts
 * the reply to the matching Rsp, where result 0 means success.
 */
package com.yy.mobile.unionyyfansclub.core

import com.yy.mobile.unionyyfansclub.bean.FansTask

/** Requests to the fans club server and its replies; result 0 is success. */
class FansClubProtocol {
    class MobUserFanclubPageReq(val uid: Long, val anchorUid: Long)
    /**
     * status uses FansClubBean's 0/1/2 codes and fanTask may be null.
     */
    class MobUserFanclubPageRsp(val status: Int, val notOpenBtnTxt: String, val clubName: String, val fanTask: FansTask?)

    class OpenUpFanClubReq(val uid: Long, val anchorUid: Long, val type: Int, val count: Int)
    /**
     * Data classes, so their toString lists the fields that the core logs.
     */
    data class OpenUpFanClubRsp(val result: Int)

    class FansclubSignInReq(val uid: Long, val anchorUid: Long, val extend: Map<String, String>)
    data class FansclubSignInRsp(val result: Int)

    class FansclubTeamTaskReq(val anchorUid: Long, val extend: Map<String, String>)
    data class FansclubTeamTaskRsp(val result: Int, val finishTask: Int, val giftTaskInfo: Map<String, String>)
}
