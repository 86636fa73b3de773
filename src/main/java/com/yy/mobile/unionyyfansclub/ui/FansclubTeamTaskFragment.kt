/*
 * Displays the fans club team task: how many members finished today, the daily gift task text and
 * progress, and gift and assist images loaded with Glide. Its views come from Kotlin synthetic
 * bindings of the inflated layout. Data arrives only through presenter callbacks.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.mvp.MvpFragment
import com.yy.mobile.unionyyfansclub.R
import com.yy.mobile.unionyyfansclub.common.TeamTaskInfo
import com.yy.mobile.util.log.MLog

import kotlinx.android.synthetic.main.rs_fansclub_team_task_fragment.*

@DelegateBind(presenter = FansclubTeamTaskPresenter::class)
class FansclubTeamTaskFragment : MvpFragment<FansclubTeamTaskPresenter, IFansclubTeamTaskView>(), IFansclubTeamTaskView {

    private var rootView: View? = null

    companion object {
        const val TAG = "FansclubTeamTaskFragment"
        fun createFansclubTeamTaskFragment(): Fragment {
            return FansclubTeamTaskFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.rs_fansclub_team_task_fragment, container, false)

        return rootView
    }

    // Android calls this only when the hidden state changes. So the query runs each time the
    // fragment is shown again, not when it is first created.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        MLog.info(TAG, "FansclubTeamTaskFragment onHiddenChanged")
        if (!hidden) {
            presenter.queryTeamTaskData()
        }
    }

    override fun setTaskProgress(finishTask: Int) {
        teamFinishTaskTv.text = "今日完成任务：$finishTask 人"
    }

    override fun setDailyTaskInfo(taskInfo: TeamTaskInfo) {
        teamTaskTextTv.text = taskInfo.mTaskText
        // Shows the two raw strings joined by a slash, such as "3/10". Values the presenter left
        // empty give forms like "/10".
        teamTaskProgressTv.text = "${taskInfo.current}/${taskInfo.target}"
        Glide.with(this).load(taskInfo.mGiftIcon).into(teamGiftIconIv)
        Glide.with(this).load(taskInfo.assistImage).into(teamAssistIv)
    }

    override fun setWeekendTaskInfo(isOpen: Int, current: Int, target: Int) {

    }
}
