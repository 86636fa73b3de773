/*
 * Fills the fansclubTaskFrame inside container with a member's two task tabs: the self tab gets
 * the FansTask and shows, the team tab is added hidden, and the tab buttons swap which one is
 * visible. Both fragments are created once with this object, so initMainParent must run only once,
 * since adding the same fragments again fails.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import com.yy.mobile.unionyyfansclub.R
import com.yy.mobile.unionyyfansclub.bean.FansTask

import kotlinx.android.synthetic.main.rs_fansclub_view.view.*

/** The two task tabs of a member's panel: self tasks, shown first, and team tasks. */
class FansclubMainParent(context: Context, private val container: ViewGroup, private val fragmentManager: FragmentManager) {

    private val selfTaskFragment = FansclubSelfTaskFragment.createSelfTaskFragment()
    private val teamTaskFragment = FansclubTeamTaskFragment.createFansclubTeamTaskFragment()

    fun initMainParent(taskInfo: FansTask) {
        (selfTaskFragment as IFansclubSelfTaskView).setTaskInfo(taskInfo)
        fragmentManager.beginTransaction().add(R.id.fansclubTaskFrame, selfTaskFragment)
                .add(R.id.fansclubTaskFrame, teamTaskFragment).hide(teamTaskFragment).commitAllowingStateLoss()
        container.selfTaskTab.setOnClickListener { showTab(selfTaskFragment, teamTaskFragment) }
        container.teamTaskTab.setOnClickListener { showTab(teamTaskFragment, selfTaskFragment) }
    }

    private fun showTab(shown: Fragment, hidden: Fragment) {
        // Hiding instead of replacing keeps each tab's fragment and state; commitAllowingStateLoss
        // avoids a crash after state is saved, at the risk of the switch being lost.
        fragmentManager.beginTransaction().show(shown).hide(hidden).commitAllowingStateLoss()
    }
}
