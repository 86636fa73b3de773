/*
 * Shows the fans club personal task list. Task data handed in through setTaskInfo becomes one
 * inflated row per progress entry when the view is created, each with an icon, name, intimacy
 * bonus, description and action button. Each button's tag holds its entry's behaviourMark. A click
 * either asks the presenter to sign in or posts RxBus events that open the gift panel, sharing or
 * chat input, and then closes the dialog. The presenter reports sign-in success through
 * isSignInFinish, which relabels the button tagged for daily sign-in.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.mvp.MvpFragment
import com.yy.mobile.RxBus
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.unionyyfansclub.R
import com.yy.mobile.unionyyfansclub.bean.FansTask
import com.yy.mobile.unionyyfansclub.event.FansCLubPageDialogCloseEvent
import com.yy.mobile.unionyyfansclub.event.FansClubTaskShareLiveEvent
import com.yy.mobile.unionyyfansclub.event.OpentGiftComponent
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.ICoreManagerBase

@DelegateBind(presenter = FansclubSelfTaskPresenter::class)
class FansclubSelfTaskFragment : MvpFragment<FansclubSelfTaskPresenter,IFansclubSelfTaskView>(), IFansclubSelfTaskView {

    private var rootView: View? = null
    private var fansclubSelfTaskTipTv:TextView? = null
    private var layoutTaskContainer:LinearLayout? = null
    /**
     * Set by setTaskInfo and read only in refreshUI, so it must be set before onViewCreated or no
     * rows appear.
     */
    private var taskInfo: FansTask? = null

    companion object {
        const val TAG = "FansclubSelfTaskFragment"
        fun createSelfTaskFragment(): Fragment {
            return FansclubSelfTaskFragment()
        }

    }



    /**
     * Keeps the tip text and row container so refreshUI and isSignInFinish can reach them; both
     * stay null until this runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.rs_fansclub_self_task_fragment, container, false)

        fansclubSelfTaskTipTv = rootView?.findViewById(R.id.fansclubSelfTaskTipTv)
        layoutTaskContainer = rootView?.findViewById(R.id.layoutTaskContainer)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUI()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Finds the first view in the container whose tag is the dailySignIn mark, which is the
     * sign-in row's button, and changes its label. With no such row nothing happens.
     */
    override fun isSignInFinish() {
        layoutTaskContainer?.findViewWithTag<TextView>("dailySignIn")?.text = "已签到"
    }

    override fun setTaskInfo(taskInfo: FansTask) {
        this.taskInfo = taskInfo

    }

    /**
     * Runs once per view creation. A null task or an empty progress list leaves the container
     * empty, and only the tip text is set (to null when there is no task). It needs an attached
     * context for inflation and Glide.
     */
    private fun refreshUI() {
        fansclubSelfTaskTipTv?.text = taskInfo?.mCopy
        taskInfo?.mProgress?.let {
            if (it.size > 0 ) {
                for (item in it) {
                    // The row is inflated without a parent, so its root layout params are dropped
                    // and the fixed params below apply instead.
                    val itemView = LayoutInflater.from(context).inflate(R.layout.rs_fansclub_task_item, null)
                    val imageSendGift = itemView.findViewById(R.id.image_task) as ImageView
                    val taskNameTv = itemView.findViewById(R.id.text_task) as TextView
                    val taskAddIntimacyTv = itemView.findViewById(R.id.taskAddIntimacyTv) as TextView
                    val taskGuideTv = itemView.findViewById(R.id.text_task_effect) as TextView
                    val buttonTask = itemView.findViewById(R.id.button_send_gift) as TextView

                    Glide.with(context ?: throw NullPointerException()).load(item.icon).into(imageSendGift)
                    taskNameTv.text = item.name
                    // An intimacy of 10 gives "+10" followed by the intimacy label.
                    taskAddIntimacyTv.text = "+" + item.intimacy + "亲密度"
                    taskGuideTv.text = item.description
                    buttonTask.tag  = item.behaviourMark //用于区分按钮触发的动作

                    when (item.status) {

                    }

                    buttonTask.text = item.btntxt
                    buttonTask.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // A top mic id of 0 counts as the host not broadcasting. Every action
                            // is refused with a toast before the tag is read.
                            var topMicId = ICoreManagerBase.getChannelLinkCore().currentTopMicId
                            if (topMicId == 0L) {
                                ToastCompat.makeText(BasicConfig.getInstance().getAppContext(), "主播暂未开播", Toast.LENGTH_SHORT).show()
                                return;
                            }

                            val tag = buttonTask.tag as String

                            when(tag) {
                                "dailySignIn" -> {
                                    //每日签到
                                    presenter.onSigIn()
                                    // Returning here skips the close event below, so the dialog
                                    // stays open while the sign-in request is pending.
                                    return
                                }

                                "dailyGift","dailyMoreGift" -> {
                                    RxBus.getDefault().post(OpentGiftComponent(true))
                                }

                                "dailyShare"-> {
                                    RxBus.getDefault().post(FansClubTaskShareLiveEvent(true))
                                }

                                "dailyComment" -> {
                                    ICoreManagerBase.getCore(IChatEmotionCore::class.java).showChatInputBroadcast(true)

                                }
                            }

                            // This check comes after the when, so an exclusiveGift row posts the
                            // two-flag gift event and still closes the dialog.
                            if ("exclusiveGift" == tag) {
                                RxBus.getDefault().post(OpentGiftComponent(true, true))
                            }

                            // Posted for every tag except dailySignIn, including tags that match
                            // no branch.
                            RxBus.getDefault().post(FansCLubPageDialogCloseEvent(true))
                        }

                    })


                    // Each row is full width and 68dp high, converted to pixels for the app
                    // context's display.
                    var lp:LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResolutionUtils.convertDpToPixel(68F, BasicConfig.getInstance().getAppContext()).toInt())
                    layoutTaskContainer?.addView(itemView, lp)
                }
            }
        }
    }
}
