/*
 * Calls the self-task fragment receives: task data before display, and sign-in success.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.mvp.MvpView
import com.yy.mobile.unionyyfansclub.bean.FansTask

interface IFansclubSelfTaskView : MvpView {
    fun isSignInFinish();
    fun setTaskInfo(taskInfo: FansTask)

}
