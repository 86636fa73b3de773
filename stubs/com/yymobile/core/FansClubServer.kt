// Stand-in for the host's link to the server and for the fans club server behind it: it keeps the
// clubs in memory and computes every reply from them. Opening a club is a purchase: it answers
// unpaid unless a test's own call has put the user in `paid`.
package com.yymobile.core

import com.yy.mobile.unionyyfansclub.bean.FansTask
import com.yy.mobile.unionyyfansclub.bean.FansTaskItem
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol.*

import io.reactivex.Observable

object HostLink {
    fun send(req: Any): Observable<Any> = Observable.fromCallable { FansClubServer.handle(req) }
}

object FansClubServer {
    private const val ICON = "android.resource://com.yy.mobile.unionyyfansclub/drawable/default_portrait"
    private const val OPEN_BTN_TXT = "加入粉丝团"
    private const val TEAM_TASK_TARGET = 10
    private const val DAY = 86400L

    /** Each task: mark, name, intimacy, description, button text. */
    private val TASKS = listOf(
            arrayOf("dailySignIn", "每日签到", "10", "每天签到一次", "签到"),
            arrayOf("dailyGift", "送礼物", "20", "送出任意礼物", "去送礼"),
            arrayOf("dailyMoreGift", "多送礼", "50", "送出10个礼物", "去送礼"),
            arrayOf("dailyShare", "分享直播间", "10", "分享一次直播间", "去分享"),
            arrayOf("dailyComment", "发言", "10", "发一条弹幕", "去发言"),
            arrayOf("exclusiveGift", "专属礼物", "100", "送出一个粉丝团专属礼物", "去送礼"))

    /** A member reaches level n + 1 at n * 100 intimacy; lit once a first task is done. */
    class Member(var expireTime: Long, var level: Int = 1, var intimacy: Int = 0, var lit: Boolean = false) {
        var day = 0L
        val doneToday = HashSet<String>()
        fun done(): Set<String> = if (day == today()) doneToday else emptySet()
    }

    /** Keyed by (uid, anchor uid). */
    val members = HashMap<Pair<Long, Long>, Member>()
    val paid = HashSet<Pair<Long, Long>>()

    fun now() = System.currentTimeMillis() / 1000
    private fun today() = now() / DAY

    fun handle(req: Any): Any = when (req) {
        is MobUserFanclubPageReq -> page(req.uid, req.anchorUid)
        is OpenUpFanClubReq -> OpenUpFanClubRsp(if (paid.remove(req.uid to req.anchorUid)) {
            members.getOrPut(req.uid to req.anchorUid) { Member(0) }.expireTime = now() + 30 * DAY
            0
        } else 1)
        is FansclubSignInReq -> FansclubSignInRsp(signIn(members[req.uid to req.anchorUid]))
        is FansclubTeamTaskReq -> teamTask(req.anchorUid)
        else -> throw IllegalArgumentException("unknown request ${req.javaClass}")
    }

    private fun page(uid: Long, anchor: Long): MobUserFanclubPageRsp {
        val club = "粉丝团$anchor"
        val m = members[uid to anchor] ?: return MobUserFanclubPageRsp(0, OPEN_BTN_TXT, club, null)
        val next = m.level * 100
        val tasks = TASKS.map {
            val done = it[0] in m.done()
            FansTaskItem(it[0], it[1], ICON, it[2].toInt(), it[3], if (done) 1 else 0, if (done) "已完成" else it[4])
        }
        return MobUserFanclubPageRsp(if (m.expireTime > now()) 1 else 2, OPEN_BTN_TXT, club,
                FansTask(m.level, m.level + 1, m.intimacy, next, m.intimacy * 100 / next, "用户$uid", ICON,
                        if (m.lit) 1 else 0, m.expireTime, "完成任务提升亲密度，点亮粉丝勋章", tasks))
    }

    /** Once a day for a member whose club has not expired: 0, else 1. */
    private fun signIn(m: Member?): Int {
        if (m == null || m.expireTime <= now() || "dailySignIn" in m.done()) return 1
        if (m.day != today()) {
            m.day = today()
            m.doneToday.clear()
        }
        m.doneToday += "dailySignIn"
        m.intimacy += TASKS[0][2].toInt()
        while (m.intimacy >= m.level * 100) m.level++
        m.lit = true
        return 0
    }

    /** Members who did a task today, and the team's daily task: tasks done today, rewarded with a gift. */
    private fun teamTask(anchor: Long): FansclubTeamTaskRsp {
        val active = members.filter { it.key.second == anchor && it.value.done().isNotEmpty() }
        val best = active.maxByOrNull { it.value.done().size }
        return FansclubTeamTaskRsp(0, active.size, mapOf("id" to "teamDailyGift", "giftId" to "1", "giftIcon" to ICON,
                "taskText" to "全团完成${TEAM_TASK_TARGET}次任务，送主播礼物", "currnet" to "${active.values.sumOf { it.done().size }}",
                "target" to "$TEAM_TASK_TARGET", "assistUid" to "${best?.key?.first ?: ""}", "assistImage" to if (best == null) "" else ICON))
    }
}
