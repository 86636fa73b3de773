/*
 * Shows the fan club page as a dialog that slides up from the bottom, for the user who is logged
 * in and the anchor currently on the top mic. Setup runs in onViewCreated in a fixed order: create
 * the task parent, set up the header and status views, attach the view model observers, send the
 * page request, then register the close-event and open-button listeners. Each view model emission
 * stores the bean, club info and task, then calls refreshUI. refreshUI redraws the status views
 * only when the status changes, passes the task to the parent, and fills the header and medal. All
 * Rx subscriptions share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.bumptech.glide.Glide
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.unionyyfansclub.R
import com.yy.mobile.unionyyfansclub.bean.FansClubBean
import com.yy.mobile.unionyyfansclub.bean.FansClubInfo
import com.yy.mobile.unionyyfansclub.bean.FansTask
import com.yy.mobile.unionyyfansclub.common.MedalState
import com.yy.mobile.unionyyfansclub.event.FansCLubPageDialogCloseEvent
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.unionyyfansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.util.NetworkUtils
import com.yymobile.core.ICoreManagerBase

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.rs_fansclub_view.view.*

import java.text.SimpleDateFormat

class FansClubMainComponent : BasePopupComponent() {


    /**
     * Selects the layout: 0 shows the open button and the non-member container; 1 shows the member
     * and expired containers; any other value takes the expired branch. newInstance sets it first,
     * and refreshUI later replaces it with the bean's status.
     */
    private var status: Int = 0

    /**
     * The setter passes a non-null bean to the header view before storing it; a null bean is
     * stored but not passed on, so the header keeps the previous one.
     */
    private var mFansClubBean: FansClubBean? = null
        set(value) {
            value?.run {
                view.fansClubUserInfoView.mFansClubBean = this
            }
            field = value

        }


    /**
     * Same rule as mFansClubBean: only non-null club info reaches the header view.
     */
    private var mClubInfo: FansClubInfo? = null
        set(value) {
            value?.run {
                view.fansClubUserInfoView.mClubInfo = this
            }
            field = value
        }

    /**
     * Read by setUserInfo and handed to mFansclubMainParent in refreshUI; it stays null until an
     * emission carries a task.
     */
    private var mTaskInfo: FansTask? = null

    /**
     * Holds the RxBus and click subscriptions; clear() disposes them but leaves the container
     * usable.
     */
    private val compositeDisposable = CompositeDisposable()

    private var mViewModel: AudienceFanclubInfoViewModel? = null
    /**
     * Created in onViewCreated before init, so it exists before any observer can call refreshUI.
     */
    private var mFansclubMainParent: FansclubMainParent? = null

    companion object {
        const val TAG = "FansClubMainComponent"
        const val ClickDuration = 600L

        fun newInstance(status: Int): FansClubMainComponent {
            return FansClubMainComponent().apply {
                this.status = status
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a fullscreen theme, so the window settings in onCreateDialog alone decide
        // the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dims what is behind to 0.55, anchors the window to the bottom at full width and content
        // height, and makes the background transparent; navigationBarColor is set only from
        // Lollipop, where it exists.
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.run {
                setWindowAnimations(R.style.DialogAnimation)
                setBackgroundDrawableResource(R.color.transparent)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    navigationBarColor = context.resources.getColor(R.color.transparent)
                }

                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.55f)
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.rs_fansclub_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before init, because the LiveData observer can call refreshUI, which uses this
        // parent.
        mFansclubMainParent = FansclubMainParent(context!!, this.view.fansclubContainerIsFansclub, childFragmentManager)
        init()
        queryData()
        initListener()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the close event and button clicks from reaching a view that has
        // been destroyed.
        compositeDisposable.clear()
    }

    private fun queryData() {
        // Only sends the request for the logged-in uid and the current top-mic id; nothing here
        // reads a result.
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onMobUserFanclubPageReq(LoginUtil.getUid(), ICoreManagerBase.getChannelLinkCore().currentTopMicId)
    }

    /**
     * 初始化
     */
    private fun init() {
        initUserInfoView()
        setUIByStatus()
        // Scoped to this fragment. Both observers use the fragment as lifecycle owner, not the
        // view's lifecycle.
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
        // If the emission is null, mFansClubBean, mClubInfo and mTaskInfo all become null, and
        // refreshUI resets status to 0.
        mViewModel?.mAudienceFanclubInfoLiveData?.observe(this, Observer<FansClubBean> {
            mFansClubBean = it
            mClubInfo = it?.clubInfo
            mTaskInfo = it?.fanTask
            refreshUI()
        })

        // Any emitted value, true or false, closes the dialog.
        mViewModel?.mAnchorLiveIsEnd?.observe(this, Observer<Boolean>{
            dismissAllowingStateLoss()
        })
    }

    /**
     * 初始化头部信息 UI
     */
    private fun initUserInfoView() {
        // Passes the fragment manager that hosts this dialog, not childFragmentManager, which the
        // task parent uses.
        view.fansClubUserInfoView.setMFragmentManager(fragmentManager)
        view.fansClubUserInfoView.setOnBtnClicked {
            dismissAllowingStateLoss()
        }

    }

    /**
     * Visibility is written only when it differs. Views a branch does not mention keep their
     * state; for example, status 1 leaves openFansclubBtn unchanged.
     */
    private fun setUIByStatus() {
        when (status) {
            0 -> {
                // Each status also shows the views it needs, since an earlier status may have hidden them.
                view.fansclubContainerIsNotFansclub.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                view.openFansclubBtn.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                view.fansclubContainerIsFansclub.apply { if (visibility != View.GONE) visibility = View.GONE }
                view.fansclubUserExpiredContainer.apply { if (visibility != View.GONE) visibility = View.GONE }
            }
            1 -> {
                view.fansclubContainerIsFansclub.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                view.fansclubUserExpiredContainer.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                view.fansclubContainerIsNotFansclub.apply { if (visibility != View.GONE) visibility = View.GONE }
            }
            else -> {
                view.fansclubUserExpiredContainer.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                view.fansclubContainerIsFansclub.apply { if (visibility != View.GONE) visibility = View.GONE }
                view.openFansclubBtn.apply { if (visibility != View.GONE) visibility = View.GONE }
                // The toast appears each time this branch runs: at init and whenever refreshUI
                // switches to this status.
                SingleToastUtil.showToast("您的粉丝团勋章已过期")

            }
        }
    }

    private fun initListener() {
        // Any FansCLubPageDialogCloseEvent on the default bus closes this dialog.
        compositeDisposable.add(RxBus.getDefault().register(FansCLubPageDialogCloseEvent::class.java)
                .subscribe { dismissAllowingStateLoss() })

        // initListener runs once, from onViewCreated. The open button gets its click handler
        // whatever the starting status, so it works when refreshUI later shows it for status 0.
        compositeDisposable.add(
                clicks(view.openFansclubBtn, true, ClickDuration)
                        .subscribe({
                            // When offline, a toast is shown and the dialog stays open. When
                            // online, the request is sent and the dialog closes at once, without
                            // waiting for a reply.
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                ToastCompat.makeText(context!!, "无网络连接，请检查网络设置", Toast.LENGTH_SHORT).show()
                            } else {
                                ICoreManagerBase.getCore(IUnionFansclubCore::class.java)
                                        .onOpenUpFanClubReq(ICoreManagerBase.getChannelLinkCore().currentTopMicId, 1, 1)
                                dismissAllowingStateLoss()
                            }
                        }, { it.printStackTrace() })
        )
    }

    /**
     * 根据数据更新ui
     */
    private fun refreshUI() {
        // Stops when the fragment is detached or its activity is finishing, so no views are
        // touched then.
        if (activity == null || activity!!.isFinishing) return
        // Example: newInstance(0), then a bean with status 1, sets status to 1 and redraws. A null
        // bean, or a bean whose status is null, resets status to 0 and always redraws.
        if (mFansClubBean == null || status != mFansClubBean?.status) {
            status = mFansClubBean?.status ?: 0
            setUIByStatus()
        }

        // The task parent is refreshed only when the emission carried a task.
        mTaskInfo?.run {
            mFansclubMainParent?.initMainParent(this)
        }

        // The header and the parts specific to each status update only when club info is present.
        // Statuses other than 0, 1 and 2 change nothing in the when block below.
        mClubInfo?.run {
            //粉丝团头部用户具体信息初始化
            view.fansClubUserInfoView.refreshUI()

            when (status) {
                0 -> {
                    view.openFansclubBtn.text = mFansClubBean?.notOpenBtnTxt
                }
                1 -> {
                    setUserInfo(MedalState.normal)
                }
                2 -> {
                    setUserInfo(MedalState.gray)
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun setUserInfo(state: MedalState) {
        // If mTaskInfo is null, the level arguments are null and the format prints "null" in place
        // of the number.
        view.userCurrentLvTv.text = String.format("Lv.%d", mTaskInfo?.mCurrentIntimacyLevel)
        view.userNextLvTv.text = String.format("Lv.%d", mTaskInfo?.mNextIntimacyLevel)
        // toInt truncates any fractional part. A missing percent shows progress 1.
        view.userFansclubLvProgressBar.progress = mTaskInfo?.mPercent?.toInt() ?: 1
        view.userNickTv.text = mTaskInfo?.userNickName ?: ""
        view.userFansclubLvExpTv.text = String.format("%d/%d", mTaskInfo?.mCurrentIntimacy?.toInt(), mTaskInfo?.mNextLevelIntimacy?.toInt())

        val avator = mTaskInfo?.userAvatorUrl
        // Loads only a non-empty URL. When the URL is null or empty, the image view keeps whatever
        // it showed before.
        if (avator?.length ?: 0 > 0) {
            Glide.with(context!!.applicationContext)
                    .load(avator)
                    .placeholder(R.drawable.default_portrait)
                    .circleCrop()
                    .into(view.fansclubUserAvatorIv)
        }


        // A validity of 0 draws a gray medal and the red prompt whatever state was passed. The
        // level defaults to 1 and the club name to a fixed text.
        if (mTaskInfo?.mMedalValidity == 0) {  //是否有过勋章
            view.userFansclubLvProgressBar.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.rs_fansclub_user_lv_pgb))
            view.userActivtTipTv.text = "完成任意任务即可点亮"
            view.userActivtTipTv.setTextColor(Color.parseColor("#FFFC4545"))
            view.userFansMedal.setMedalInfo(0, mTaskInfo?.mCurrentIntimacyLevel ?: 1, mClubInfo?.mClubName
                    ?: "真爱团", MedalState.gray)

        } else {

            view.userFansMedal.setMedalInfo(0, mTaskInfo?.mCurrentIntimacyLevel ?: 1, mClubInfo?.mClubName
                    ?: "真爱团", state)

            // Status 2 passes gray, so the medal shows as expired and the renewal prompt is drawn
            // in red.
            if (state == MedalState.gray) {//没点亮
                view.userFansclubLvProgressBar.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.rs_fansclub_user_lv_pgb))
                view.userActivtTipTv.text = "你的勋章已过期，续费即可点亮"
                view.userActivtTipTv.setTextColor(Color.parseColor("#FFFC4545"))
            } else {//有效期

                mTaskInfo?.run {
                    // expireTime is multiplied by 1000, so it is treated as seconds and formatted
                    // as milliseconds in the device's default time zone.
                    val experitime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expireTime * 1000)
                    view.userActivtTipTv.text = "你的有效期到$experitime"
                    view.userFansclubLvProgressBar.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.rs_fansclub_user_intiamcy_pgb))
                    view.userActivtTipTv.setTextColor(Color.parseColor("#FF9B9B9B"))

                }
            }
        }
    }

}
