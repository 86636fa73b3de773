/*
 * Callbacks the team-task screen implements; the presenter calls the first two on the main thread.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.mvp.MvpView
import com.yy.mobile.unionyyfansclub.common.TeamTaskInfo

interface IFansclubTeamTaskView : MvpView {
    fun setTaskProgress(finishTask:Int)
    fun setDailyTaskInfo(taskInfo: TeamTaskInfo)
    fun setWeekendTaskInfo(isOpen:Int, current:Int, target:Int)

}
