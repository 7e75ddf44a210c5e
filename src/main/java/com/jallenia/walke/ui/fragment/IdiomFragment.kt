/*
 * Runs an idiom quiz screen: a 4-by-6 grid holding two crossing idioms with one blank cell, four
 * answer options, a progress bar toward tiered extra rewards, and a countdown inside each block of
 * 20 answers. initData binds the views, parses the reward tiers and snapshots the user and session
 * keys. onResume compares those keys to decide whether to refresh the stored record and fetch a
 * question through the presenter. Each fetched or next question goes to loadBoard, which redraws
 * progress and grid and rebinds the option clicks. The answeredCount, answering, rewardAvailable
 * and guessDetail fields carry state between these steps.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.IdiomItemBean
import com.jallenia.base.presenter.IdiomFragmentPresenter
import com.jallenia.base.presenter.ReceiveExtraRewardAction
import com.jallenia.walke.databinding.FragmentIdiomBinding
import com.jallenia.walke.ui.adapter.IdiomItemAdapter
import com.jallenia.walke.ui.adapter.SpaceItemDecoration
import com.cstswalk.duoduo.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import unnamed.AppStateRefresher
import unnamed.DensityUtils
import unnamed.EarnGoldEvent
import unnamed.FeedAdListener
import unnamed.IdiomRecordStore
import unnamed.LoadingDialogManager
import unnamed.PointCalculator
import unnamed.RewardDialogs
import unnamed.SessionManager
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.ViewUtils
import unnamed.clickDelay

/**
 * @Description: 成语答题
 */
class IdiomFragment : BaseFragment<BaseViewModel<*>, FragmentIdiomBinding>()  {

    companion object{

    }
    /**
     * An option click is gated behind a rewarded video whenever the stored answered count is a
     * non-zero multiple of this value. refreshProgress also counts down within each block of this
     * size.
     */
    private val rewardInterval = 20//发奖周期，20的倍数
    /**
     * Option clicks are refused once the stored answered count reaches this value.
     */
    private val dailyLimit = 80//每日限制答题数目
    /**
     * Seeded from IdiomRecordStore.getQuestionIndex in initData. It is incremented on each fetched
     * question and on each submission, and passed to the presenter with both calls.
     */
    private var answeredCount = 0
    /**
     * Set when an answer is submitted and cleared by either presenter callback. While set, further
     * option clicks only show a toast.
     */
    private var answering = false
    //tip文字
    private var tipText: TextView? = null
    //金额
    private var rewardText: TextView? = null
    //间隔进度
    private var progressBar: ProgressBar? = null
    //间隔状态描述
    private var progressText: TextView? = null
    //距下次发放剩余题数
    private var countdownText: TextView? = null
    //领取按钮
    private var rewardButton: ImageView? = null
    //答题列表
    private var recyclerView: RecyclerView? = null
    //已答对题数
    private var correctCountText: TextView? = null
    //侯选答案一
    private var firstOptionView: TextView? = null
    //侯选答案二
    private var secondOptionView: TextView? = null
    //侯选答案三
    private var thirdOptionView: TextView? = null
    //侯选答案四
    private var fourthOptionView: TextView? = null
    /**
     * Assigned in initViews. onDestroyView detaches it, so initViews must have run before the view
     * is destroyed.
     */
    private lateinit var feedAdContainer: ViewGroup
    /**
     * In-layout container that loadFeedAd fills. It stays readable from outside, but only this
     * class assigns it.
     */
    var adContainer: LinearLayout? = null
        private set
    /**
     * Assigned in initData. The reward button's click and onResume both call it, so neither may
     * run before initData.
     */
    private lateinit var presenter: IdiomFragmentPresenter

    /**
     * Current question. It stays null until the presenter returns one, and onResume fetches a
     * question while it is null.
     */
    private var guessDetail: IdiomGuessDetail? = null
    /**
     * Points to the grid's blank crossing cell, set by loadBoard.
     */
    private var answerItem: IdiomItemBean? = null

    /**
     * Set after the guide dialog's rewarded video and cleared on the next submission. While set, a
     * multiple-of-20 answered count neither triggers the gate nor shows 0 in the countdown.
     */
    private var rewardAvailable = false//是否可发奖
    private var adapter: IdiomItemAdapter? = null
    private var initialized = false
    /**
     * The four option views, kept in the same order as the indices of item.option in loadBoard.
     */
    private val optionViews = ArrayList<TextView?>()
    //额外奖励参数
    private var extraRewards: List<AppConfig.IdiomExtraRewardParams>? = null
    //上次记录的用户key
    private var cachedUserKey = ""
    //上次可见时的会话key
    private var lastSessionKey = ""
    //广告是否已请求过
    private var adRequested = false
    //上次刷新广告的时间戳
    private var lastAdTime = 0L

    /**
     * Caches binding views into fields. setupRewardButton and loadBoard read these fields, so it
     * runs first in initData.
     */
    private fun initViews(){
        // The feed ad container is added straight to the activity's decor view with a fixed width
        // of 348dp, outside this fragment's layout; onDestroyView takes it off again.
        val layoutParams = FrameLayout.LayoutParams(DensityUtils.dp2px(requireContext(), 348f), ViewGroup.LayoutParams.WRAP_CONTENT)
        feedAdContainer = FrameLayout(requireContext())
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val activity = activity as BaseActivity<*,*>
        (activity.window.decorView as ViewGroup).addView(feedAdContainer, layoutParams)
        tipText = mDataBinding.tvTip
        rewardText = mDataBinding.tvReward
        progressBar = mDataBinding.pbProgress
        progressText = mDataBinding.tvProgress
        countdownText = mDataBinding.tvCountdown
        correctCountText = mDataBinding.tvCorrectCount
        recyclerView = mDataBinding.rvIdiom
        // 固定4个选项布局
        firstOptionView = mDataBinding.tvOption1
        secondOptionView = mDataBinding.tvOption2
        thirdOptionView = mDataBinding.tvOption3
        fourthOptionView = mDataBinding.tvOption4
        // Clearing first keeps exactly four entries if this runs again.
        optionViews.clear()
        optionViews.add(firstOptionView)
        optionViews.add(secondOptionView)
        optionViews.add(thirdOptionView)
        optionViews.add(fourthOptionView)

        adContainer = mDataBinding.llAd
        rewardButton = mDataBinding.ivReward
    }

    /**
     * 初始化奖励领取按钮的点击事件
     * 该方法主要处理按钮点击逻辑，包括禁用按钮点击、显示加载对话框、加载额外奖励数据等
     * 并在加载数据成功或失败后更新UI和状态
     */
    private fun setupRewardButton() {
        // 为按钮添加点击事件监听器
        rewardButton?.let { button ->
            button.clickDelay {
                // 禁用按钮点击，防止重复点击导致的问题
                rewardButton?.isClickable = false
                // 显示加载对话框
                LoadingDialogManager.showLoading(requireActivity(),"数据加载中")
                // 加载额外奖励数据
                presenter.loadExtraReward({
                    // 显示领取对话框，并传递加载的数据和额外奖励列表
                    RewardDialogs.showIdiomExtraRewardDialog(it, extraRewards!!, requireActivity(), {
                        // 显示广告奖励，完成后领取该档奖励并重新触发按钮点击事件
                        presenter.showRewardAdThen(activity, it, ReceiveExtraRewardAction(it, presenter, activity) {
                            // Runs the whole click flow again after the claim, so the data is
                            // reloaded and the dialog shown again with the updated state.
                            rewardButton?.performClick()
                        })
                    })
                    // 重新启用按钮点击
                    rewardButton?.isClickable = true
                    // 关闭加载对话框
                    LoadingDialogManager.dismissLoading()
                }, {
                    // 重新启用按钮点击
                    rewardButton?.isClickable = true
                    // 关闭加载对话框
                    LoadingDialogManager.dismissLoading()
                })
            }
        }
    }

    /**
     * Throttles refreshes. The first request skips the check because adRequested is false. After
     * that, a call within 30 s of lastAdTime returns: for example, 10 s after the last load it
     * returns, and 35 s after it proceeds and resets lastAdTime.
     */
    private fun loadFeedAd() {
        if (adRequested) {
            val now = System.currentTimeMillis()
            if (now - lastAdTime < 30_000L) return  // 30秒内不重复刷新广告
            lastAdTime = now
        }

        // Here adRequested is still unchanged, so if the fragment is detached or has no container,
        // nothing is requested.
        if (!isAdded() || adContainer == null) return
        adRequested = true
        val activity = activity as BaseActivity<*,*>
        activity.showFeedAd(adContainer, "", false,object : FeedAdListener {
            override fun onAdLoaded(view: View) {
                lastAdTime = System.currentTimeMillis()
                // 清空之前的广告布局
                adContainer?.removeAllViews()

                // A View can have only one parent, and addView throws if the ad view is still
                // attached elsewhere.
                ViewUtils.detachFromParent(view)
                adContainer?.addView(view)
                adContainer?.let { ViewUtils.makeVisible(it) }
            }

            override fun onAdLoadedFail() {
                // Retries on failure. On the first request lastAdTime is 0, so the retry passes
                // the throttle and stamps lastAdTime. A second failure within 30 s then returns
                // without retrying.
                loadFeedAd()
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProgress() {
        // Without reward tiers, neither the progress nor the counters are drawn.
        val rewards = extraRewards ?: return
        val correctCount = IdiomRecordStore.getCorrectCount(requireContext(),UserStore.getToken(requireContext()))
        // Tiers are cumulative. With tiers of 10, 20 and 30, the thresholds are 10, 30 and 60.
        // With 25 correct answers, the second tier is current: remaining is 5, the bar is 15 of
        // 20, and the label reads 15/20. With 60 or more, the last tier shows as complete.
        var cumulativeRequired = 0
        for ((index, reward) in rewards.withIndex()) {
            cumulativeRequired += reward.successGuessNum
            if (correctCount < cumulativeRequired) {
                val remaining = cumulativeRequired - correctCount
                tipText?.text=Html.fromHtml("再答对<font color='#E53A1E'>${remaining}</font>题领取奖励")
                progressBar?.max = reward.successGuessNum
                progressBar?.progress = reward.successGuessNum - remaining
                rewardText?.text ="+${PointCalculator.calculate(UserStore.getUser(requireContext()).point,UserStore.getUser(requireContext()).startDoublePoint,reward.rewardPoint)}金币"
                progressText?.text=Html.fromHtml("${reward.successGuessNum - remaining}<font color='#7A310C'>/${reward.successGuessNum}</font>")
                break
            }else{
                if(index==rewards.size-1){//已完成最后一档
                    tipText?.text="恭喜您，完成任务，点击领取奖励"
                    progressBar?.max = reward.successGuessNum
                    progressBar?.progress = reward.successGuessNum
                    rewardText?.text ="+${PointCalculator.calculate(UserStore.getUser(requireContext()).point,UserStore.getUser(requireContext()).startDoublePoint,reward.rewardPoint)}金币"
                    progressText?.text=Html.fromHtml("${reward.successGuessNum}<font color='#7A310C'>/${reward.successGuessNum}</font>")
                    break
                }
            }
        }
        // With a stored count of 45, 45 % 20 = 5, so 15 remain. With 40, remaining equals 20: the
        // label shows 20 if a video already granted the batch, otherwise 0. With 0 it shows 20.
        val storedAnsweredCount = IdiomRecordStore.getAnsweredCount(requireContext(),UserStore.getToken(requireContext()))
        if (storedAnsweredCount == 0) {
            countdownText?.text = rewardInterval.toString()
        } else {
            val remaining = rewardInterval - storedAnsweredCount % rewardInterval
            if (remaining==rewardInterval) {
                if(rewardAvailable) {
                    countdownText?.text = rewardInterval.toString()
                }else{
                    countdownText?.text = "0"
                }
            }else{
                countdownText?.text = remaining.toString()
            }
        }
        // Shows the same stored correct count that the tier loop used.
        correctCountText?.text=IdiomRecordStore.getCorrectCount(requireContext(),UserStore.getToken(requireContext())).toString()
    }

    private fun loadBoard() {
        refreshProgress()
        // The adapter, layout manager and spacing decoration are created only once. Repeating
        // addItemDecoration on every redraw would stack the spacing.
        if(adapter==null) {
            adapter = IdiomItemAdapter(R.layout.item_idiom, ArrayList())
            recyclerView?.layoutManager = GridLayoutManager(requireContext(), 6)
            recyclerView?.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(requireContext(), 4f)))
            recyclerView?.adapter = adapter
        }
        val items = ArrayList<IdiomItemBean>()
        // With no question yet, only the progress and the empty adapter are set up.
        val item = guessDetail?:return
        // Fills 24 cells row by row to match the 6-span grid. idiomTwo runs down column
        // idiomOneAnswerPosition + 1, and idiomOne runs across columns 1 to 4 of row
        // idiomTwoAnswerPosition. For example, with positions 2 and 1, column 3 shows idiomTwo at
        // rows 0, 2 and 3; row 1 shows idiomOne at columns 1, 2 and 4; and cell (1,3) is left
        // blank.
        for (row in 0 until 4) {
            for (column in 0 until 6) {
                val cell = IdiomItemBean()
                val oneIndex = column - 1
                if (oneIndex == item.idiomOneAnswerPosition) {
                    if (row == item.idiomTwoAnswerPosition) {
                        cell.isShowWord = false
                        cell.isAnswer = false
                        answerItem = cell
                    }else{
                        cell.isShowWord = true
                        cell.word = item.idiomTwo[row].toString()
                    }
                }else{
                    // The column % 5 check keeps columns 0 and 5 empty. It also stops idiomOne
                    // being read at index -1 when column is 0.
                    if(row == item.idiomTwoAnswerPosition && column%5!=0) {
                        cell.isShowWord = true
                        cell.word = item.idiomOne[oneIndex].toString()
                    }else{
                        cell.isShowWord = false
                    }
                }
                items.add(cell)
            }
        }
        // The new list replaces the old one, and then the whole grid is redrawn.
        adapter?.setList(items)
        adapter?.notifyDataSetChanged()
        // Each listener captures the question shown now, so its submission uses this question's id
        // and idioms.
        for (i in 0 until 4) {
            optionViews[i]?.text = item.option[i] as CharSequence
            optionViews[i]?.clickDelay {//每个选项
                // The limit and gate read the stored count from IdiomRecordStore, not the
                // answeredCount field.
                val answered = IdiomRecordStore.getAnsweredCount(requireContext(), UserStore.getToken(requireContext()))
                if(answered>=dailyLimit){
                    ToastUtils.show("每日答题上限${dailyLimit}题，请0点后继续答题")
                    return@clickDelay
                }
                if(answering) {
                    ToastUtils.show("正在查询答案，请耐心等待")
                    return@clickDelay
                }
                // For example, at 40 stored answers with no granted batch, the click opens the
                // guide dialog instead of submitting. After the video, rewardAvailable lets the
                // next click through, and that submission clears the flag again.
                if (answered % rewardInterval == 0 && answered != 0 && !rewardAvailable) {//需要提示看广告
                    RewardDialogs.showGuideDialog(requireActivity(), {
                        (activity as BaseActivity<*,*>).showRewardVideo {
                            rewardAvailable = true
                            countdownText?.text = rewardInterval.toString()
                            ToastUtils.show("次数已发放，请继续答题")
                        }
                    })
                } else {//正常答题，不需要看广告领取
                    LoadingDialogManager.showLoading(activity,"提交答案中")
                    LoadingDialogManager.dismissLoading()
                    // Clearing here lets the gate apply again the next time the stored count
                    // reaches a multiple of 20.
                    rewardAvailable=false
                    adapter?.notifyDataSetChanged()
                    answering=true
                    // Incremented before the call, so the presenter receives the count that
                    // includes this answer.
                    answeredCount++
                    presenter.submitIdiomDetail(activity,item.id,item.option[i] as String,item.idiomOne,item.idiomTwo,answeredCount,{
                        (activity as BaseActivity<*,*>).setupRunHalfGroup(it)
                    },{
                        // The next question arrives here: the flag is released and the board is
                        // rebuilt for it. The following callback only releases the flag, which
                        // leaves the same question on screen to be answered again.
                        answering=false
                        guessDetail = it
                        loadBoard()
                    },{
                        answering=false
                    })
                }
            }
        }
    }

    // 对于复杂类型，使用正确的TypeToken
    private class RewardParamsTypeToken : TypeToken<List<AppConfig.IdiomExtraRewardParams>>()

    /**
     * Runs initViews before setupRewardButton, because the button listener is attached to a field
     * that initViews sets. The presenter is assigned afterwards; it is only read when the button
     * is clicked. Taking the key snapshots here means the first onResume takes the
     * unchanged-session branch and fetches a question only because guessDetail is null.
     */
    override fun initData() {
        initViews()
        setupRewardButton()
        /**
         * Three tiers: 10, 20 and 30 correct answers, worth 1000, 2000 and 3000 points before
         * PointCalculator.
         */
        val json = "[{\"rewardPoint\":1000,\"successGuessNum\":10},{\"rewardPoint\":2000,\"successGuessNum\":20},{\"rewardPoint\":3000,\"successGuessNum\":30}]"
        /**
         * The TypeToken subclass keeps the generic List element type, so Gson builds
         * IdiomExtraRewardParams objects.
         */
        extraRewards = Gson().fromJson(json, RewardParamsTypeToken().type)
        presenter= IdiomFragmentPresenter()
        initialized = true
        cachedUserKey = UserStore.getToken(requireActivity())
        lastSessionKey = SessionManager.getSessionKey()
        answeredCount = IdiomRecordStore.getQuestionIndex(requireContext())
    }

    override fun getLayoutId(): Int = R.layout.fragment_idiom

    override fun initListener() {

    }

    /**
     * Compares the current user key and session key with those from the last visit, then picks one
     * of three reload paths.
     */
    override fun onResume() {
        super.onResume()
        val currentUserKey = UserStore.getToken(requireContext())
        // A different user key means the stored record belongs to another user. It is refreshed
        // and the question is fetched again, here unless the session changed too: the session
        // branch below does both then.
        if (currentUserKey != cachedUserKey && lastSessionKey == SessionManager.getSessionKey()) {
            IdiomRecordStore.refreshRecord(requireContext(), UserStore.getToken(requireContext()))
            // 重新加载业务数据
            presenter.getIdiomDetail(activity,answeredCount,{
                answeredCount++
                this.guessDetail=it
                loadBoard()
            })
        }
        // Updated after the comparison, so the next onResume compares against this visit.
        cachedUserKey = UserStore.getToken(requireContext())

        // A session change reloads the ad, the question and the gold total, and posts the gold
        // through the EventBus.
        if (lastSessionKey != SessionManager.getSessionKey()) {
            // 会话变化，重新加载广告和题目
            adRequested = false
            // adRequested was reset just before this call, so the 30 s throttle is skipped and a
            // new ad is requested at once.
            loadFeedAd()
            IdiomRecordStore.refreshRecord(requireContext(), UserStore.getToken(requireContext()))
            IdiomRecordStore.refreshRecord(requireContext(), UserStore.getToken(requireContext()))
            presenter.getIdiomDetail(activity,answeredCount,{
                answeredCount++
                this.guessDetail=it
                loadBoard()
            })
            // The presenter's callback value is posted as earnGold in an EarnGoldEvent through the
            // default EventBus.
            presenter.startSign(activity, {
                val event = EarnGoldEvent()
                event.earnGold = it
                EventBus.getDefault().post(event)
            })
            AppStateRefresher.refresh()
        } else {
            // When the session is unchanged, the ad refresh is still subject to the 30 s throttle.
            loadFeedAd()
            // A question already on screen is kept when returning with the same session.
            if (guessDetail == null) {
                // 尚无题目时加载题目
                IdiomRecordStore.refreshRecord(requireContext(), UserStore.getToken(requireContext()))
                presenter.getIdiomDetail(activity,answeredCount,{
                    answeredCount++
                    this.guessDetail=it
                    loadBoard()
                })
            }
        }
        // Stored only after both branches have compared against the old value.
        lastSessionKey = SessionManager.getSessionKey()
    }

    /**
     * Removes the container that initViews put on the decor view, which the fragment's own view
     * removal would not reach.
     */
    override fun onDestroyView() {
        ViewUtils.detachFromParent(feedAdContainer)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // 记录退出时的userKey，供onResume比对
        cachedUserKey = UserStore.getToken(requireContext())
    }
}
