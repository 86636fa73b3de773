package com.yy.mobile.unionyyfansclub.bean

/** The page of one viewer in an anchor's fans club: status 0 not a member, 1 member, 2 expired. */
class FansClubBean(val status: Int, val notOpenBtnTxt: String, val clubInfo: FansClubInfo?, val fanTask: FansTask?)

class FansClubInfo(val mClubName: String)

/** A member's level, intimacy, medal and tasks; expireTime is in seconds. */
class FansTask(
        val mCurrentIntimacyLevel: Int,
        val mNextIntimacyLevel: Int,
        val mCurrentIntimacy: Int,
        val mNextLevelIntimacy: Int,
        val mPercent: Int,
        val userNickName: String,
        val userAvatorUrl: String,
        val mMedalValidity: Int,
        val expireTime: Long,
        val mCopy: String,
        val mProgress: List<FansTaskItem>)

/** One self task row; behaviourMark names the action of its button. */
class FansTaskItem(val behaviourMark: String, val name: String, val icon: String, val intimacy: Int,
                   val description: String, val status: Int, val btntxt: String)
