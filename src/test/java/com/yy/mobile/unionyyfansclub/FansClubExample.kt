/*
 * Runs the panel once under Robolectric, playing the host: system properties give the uid, top mic
 * and status, defaulting to 1, 100 and 0. It starts FansClubActivity, drains the main looper so
 * queued replies are drawn, finds the panel by tag and prints every non-empty text in its visible
 * views.
 */
package com.yy.mobile.unionyyfansclub

import android.content.Intent
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionyyfansclub.ui.FansClubActivity
import com.yy.mobile.unionyyfansclub.ui.FansClubMainComponent
import com.yymobile.core.ICoreManagerBase

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, playing the host's part: the signed-in uid (-Duid) in the channel whose top mic is
 * -DtopMic opens the panel with -Dstatus, and the panel's visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
class FansClubExample {

    @Test
    fun start() {
        LoginUtil.setUid(System.getProperty("uid", "1").toLong())
        // A top mic of 0 counts as the anchor's live having ended and posts AnchorLiveEndEvent.
        ICoreManagerBase.getChannelLinkCore().currentTopMicId = System.getProperty("topMic", "100").toLong()
        val intent = Intent().putExtra("status", System.getProperty("status", "0").toInt())
        val activity = Robolectric.buildActivity(FansClubActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the panel was already dismissed and the tag finds nothing.
        val panel = activity.supportFragmentManager.findFragmentByTag(FansClubMainComponent.TAG) as DialogFragment
        printTexts(panel.dialog.window!!.decorView)
    }

    private fun printTexts(view: View) {
        // A hidden view skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
