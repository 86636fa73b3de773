/*
 * Robolectric tests of the whole panel against the in-memory FansClubServer. Each test seeds
 * members or payment, opens FansClubActivity with a status extra as the launcher does, then checks
 * texts, medal colors, toasts, bus events and server state. Clicks show their effect only after
 * panel() idles the main looper, which is why many steps call it before asserting.
 */
package com.yy.mobile.unionyyfansclub

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol
import com.yy.mobile.unionyyfansclub.event.OpentGiftComponent
import com.yy.mobile.unionyyfansclub.ui.FansClubActivity
import com.yy.mobile.unionyyfansclub.ui.FansClubMainComponent
import com.yymobile.core.FansClubServer
import com.yymobile.core.FansClubServer.Member
import com.yymobile.core.ICoreManagerBase

import kotlinx.android.synthetic.main.rs_fansclub_view.view.*
import kotlinx.android.synthetic.main.rs_fansclub_self_task_fragment.view.*
import kotlinx.android.synthetic.main.rs_fansclub_team_task_fragment.view.*

import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FansClubPanelTest {

    private val uid = 1L
    private val anchor = 100L
    private val day = 86400L
    private var controller: ActivityController<FansClubActivity>? = null

    @Before
    fun setUp() {
        // LoginUtil, the core registry and the server are singletons that outlive a test, so each
        // is reset here.
        LoginUtil.setUid(uid)
        ICoreManagerBase.getChannelLinkCore().currentTopMicId = anchor
        FansClubServer.members.clear()
        FansClubServer.paid.clear()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Starts the activity as the launcher does and returns the panel's view, or null when it is closed. */
    private fun open(status: Int): View? {
        // Close the previous activity first so only one activity is live at a time.
        tearDown()
        controller = Robolectric.buildActivity(FansClubActivity::class.java, Intent().putExtra("status", status)).setup()
        return panel()
    }

    private fun panel(): View? {
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get().supportFragmentManager.findFragmentByTag(FansClubMainComponent.TAG)?.view
    }

    /**
     * Level 2 at 150 intimacy: the next level needs 2 * 100 = 200, so the percent is 150 * 100 /
     * 200 = 75, the numbers pageIsDrawnByMemberState expects.
     */
    private fun member(expireIn: Long, lit: Boolean, memberUid: Long = uid) =
            Member(FansClubServer.now() + expireIn, 2, 150, lit).also { FansClubServer.members[memberUid to anchor] = it }

    /**
     * setBackgroundColor leaves a ColorDrawable, so lit and gray medals compare by color.
     */
    private fun medalColor(view: View) = (view.userFansMedal.background as ColorDrawable).color

    private fun taskButton(view: View, mark: String) = view.layoutTaskContainer.findViewWithTag<TextView>(mark)

    @Test
    fun notMemberSeesServerOpenButton() {
        val view = open(0)!!
        assertEquals("加入粉丝团", view.openFansclubBtn.text.toString())
        assertEquals(View.GONE, view.fansclubContainerIsFansclub.visibility)
    }

    @Test
    fun pageIsDrawnByMemberState() {
        member(day, true)
        var view = open(1)!!
        assertEquals("Lv.2", view.userCurrentLvTv.text.toString())
        assertEquals("Lv.3", view.userNextLvTv.text.toString())
        assertEquals("150/200", view.userFansclubLvExpTv.text.toString())
        assertEquals(75, view.userFansclubLvProgressBar.progress)
        assertTrue(view.userActivtTipTv.text.startsWith("你的有效期到"))
        val lit = medalColor(view)
        // With a live membership, opening with status 0 still shows the member view: the server's
        // status wins over the intent's.
        assertEquals(View.VISIBLE, open(0)!!.fansclubContainerIsFansclub.visibility)

        member(day, false)
        view = open(1)!!
        assertEquals("完成任意任务即可点亮", view.userActivtTipTv.text.toString())
        val gray = medalColor(view)
        assertNotEquals(lit, gray)

        // Expired a second ago: the server answers status 2 and the medal is gray although lit is
        // true.
        member(-1, true)
        view = open(2)!!
        assertEquals("你的勋章已过期，续费即可点亮", view.userActivtTipTv.text.toString())
        assertEquals(gray, medalColor(view))
        assertEquals("您的粉丝团勋章已过期", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun joiningNeedsNetworkAndPayment() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        open(0)!!.openFansclubBtn.performClick()
        assertEquals("无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast())
        // Without network the join click only toasts and the panel stays open.
        assertNotNull(panel())

        shadowOf(connectivity).setActiveNetworkInfo(networkInfo)
        open(0)!!.openFansclubBtn.performClick()
        // Unpaid: the server answers 1, the panel still closes and no member is added.
        assertNull(panel())
        assertTrue(FansClubServer.members.isEmpty())

        // The paid entry is consumed by one join, which makes a fresh level 1 member.
        FansClubServer.paid += uid to anchor
        open(0)!!.openFansclubBtn.performClick()
        assertNull(panel())
        assertEquals("Lv.1", open(1)!!.userCurrentLvTv.text.toString())
    }

    @Test
    fun signInOncePerDay() {
        member(day, false)
        val view = open(1)!!
        assertEquals(6, view.layoutTaskContainer.childCount)
        val signIn = taskButton(view, "dailySignIn")
        assertEquals("签到", signIn.text.toString())

        signIn.performClick()
        panel()
        // The same TextView is checked, so the row must be updated in place; intimacy goes 150 +
        // 10 = 160, still under level 3's 200.
        assertEquals("已签到", signIn.text.toString())
        assertEquals(160, FansClubServer.members[uid to anchor]!!.intimacy)

        signIn.performClick()
        panel()
        // The server refuses a second sign-in on the same day with result 1.
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun giftButtonOpensGiftPanelAndCloses() {
        member(day, true)
        // Subscribe before clicking, since the bus only delivers events posted after subscription.
        val events = RxBus.getDefault().register(OpentGiftComponent::class.java).test()
        taskButton(open(1)!!, "dailyGift").performClick()
        assertTrue(events.values().single().isOpen)
        assertNull(panel())
    }

    @Test
    fun taskButtonWithoutLiveOnlyToasts() {
        // Top mic 0 means no live; it also posts AnchorLiveEndEvent, but before this test's
        // activity exists.
        ICoreManagerBase.getChannelLinkCore().currentTopMicId = 0
        // The member is keyed to anchor 0, the current top mic, so the page still lists tasks.
        FansClubServer.members[uid to 0L] = Member(FansClubServer.now() + day)
        taskButton(open(1)!!, "dailyGift").performClick()
        assertEquals("主播暂未开播", ShadowToast.getTextOfLatestToast())
        assertNotNull(panel())
    }

    @Test
    fun teamTabShowsMembersWhoDidTasksToday() {
        member(day, false, 2)
        FansClubServer.handle(FansClubProtocol.FansclubSignInReq(2, anchor, emptyMap()))
        member(day, false)
        val view = open(1)!!
        taskButton(view, "dailySignIn").performClick()
        view.teamTaskTab.performClick()
        panel()
        // Two members each signed in today: 1 + 1 = 2 tasks done against the target of 10.
        assertEquals("今日完成任务：2 人", view.teamFinishTaskTv.text.toString())
        assertEquals("2/10", view.teamTaskProgressTv.text.toString())
    }

    @Test
    fun panelClosesOnHeaderButtonAndLiveEnd() {
        (open(0)!!.fansClubUserInfoView.getChildAt(1) as View).performClick()
        assertNull(panel())

        open(0)
        // Ending the live posts AnchorLiveEndEvent, and the open panel must close in response.
        ICoreManagerBase.getChannelLinkCore().currentTopMicId = 0
        assertNull(panel())
    }
}
