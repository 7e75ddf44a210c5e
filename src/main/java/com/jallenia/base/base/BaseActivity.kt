package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import unnamed.FeedAdListener
import unnamed.LoadingDialogManager
import unnamed.AdListener
import unnamed.ReflectionUtils
import unnamed.ToastUtils
import unnamed.UserStore

/**
 * Base of the app's screens: inflates [getLayoutId] into its binding, creates the view model named by the first
 * type argument, runs initVar, initView, initDataObserver and loadData in that order, and offers the ad hooks.
 */
abstract class BaseActivity<VM : BaseViewModel<*>?, DB : ViewDataBinding?> : AppCompatActivity(),
    CoroutineScope by MainScope(), Handler.Callback {

    /**
     * Null until onCreate binds the layout. binding hands that null on through an unchecked cast,
     * so read it only from initView on.
     */
    private var dataBinding: ViewDataBinding? = null

    /** The screen's binding, made from its layout by com.jallenia.walke.DataBinderMapperImpl. */
    @Suppress("UNCHECKED_CAST")
    val binding: DB
        get() = dataBinding as DB

    /** The screen's view model, of the class given as the first type argument. */
    val viewModel: VM by lazy {
        // Resolved on first read, so it must not be read before the activity is created.
        // ViewModelProvider(this) hands back the same instance after a configuration change.
        val type = ReflectionUtils.getGenericClass<BaseViewModel<*>>(this)
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(this)[type] as VM
    }

    /**
     * Messages run on the main thread through handleMessage below. onDestroy drops any still
     * pending.
     */
    val handler = Handler(Looper.getMainLooper(), this)

    /** The ad module's entry point. */
    val adBridge = SQAdBridge()

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    /**
     * Runs before the layout is inflated, so it must not touch binding.
     */
    open fun initVar() {}

    open fun loadData() {}

    /**
     * Read in both onCreate and onDestroy. It must give the same answer both times, or the screen
     * stays registered on EventBus.
     */
    open fun isEventBusEnabled(): Boolean = false

    /** Whether the screen has a title bar of its own. */
    open fun hasToolbar(): Boolean = true

    /**
     * The base handles no message. Subclasses override it to act on what they post to handler.
     */
    override fun handleMessage(msg: Message): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVar()
        // Inflated without a parent and bound by the same layout id, which ties the binding class
        // to this layout.
        val root = layoutInflater.inflate(getLayoutId(), null)
        dataBinding = DataBindingUtil.bind(null, root, getLayoutId())
        // Lets LiveData used in the layout follow this activity's lifecycle.
        dataBinding?.setLifecycleOwner(this)
        setContentView(root)
        // Registered before initView, so events posted during setup already reach the screen.
        if (isEventBusEnabled()) EventBus.getDefault().register(this)
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this)
        // A null token removes every pending message and callback, so none runs against a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null)
        // Cancels every coroutine started in this screen's MainScope. After this, launch starts
        // nothing.
        cancel()
        super.onDestroy()
    }

    fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    /** Plays a reward video and runs [callback] once it has been watched. */
    fun showRewardVideo(checkLogin: Boolean = false, callback: () -> Unit) {
        adBridge.startRewardVideo(this, callback)
    }

    /** A reward's double button: with [needVideo], the reward video comes first. */
    fun runDoubleAction(needVideo: Boolean, action: () -> Unit) {
        if (needVideo) showRewardVideo(callback = action) else action()
    }

    fun showInterstitialAd(show: Boolean = true) {
        if (show) adBridge.startInterstitial(this)
    }

    /** Shows the loading dialog; [cancelable] lets the back key close it. */
    fun showLoadingDialog(cancelable: Boolean) {
        LoadingDialogManager.showLoading(this, "加载中")?.setCancelable(cancelable)
    }

    /** Runs [action] for a signed-in user (the start signs every user in, as a tourist); without a sign-in it says so. */
    fun checkLogin(action: () -> Unit) {
        if (UserStore.getToken(this).isEmpty()) showToast("请先登录") else action()
    }

    /** As checkLogin(action) when [needLogin]; otherwise [action] runs at once. */
    fun checkLogin(needLogin: Boolean, action: () -> Unit) {
        if (needLogin) checkLogin(action) else action()
    }

    /** Moves [view]'s content below the status bar when the screen draws under it (a transparent status bar). */
    fun setStatusPadding(view: View) {
        // Only a layout drawn under the status bar (LAYOUT_FULLSCREEN set) needs the shift.
        // Otherwise nothing changes.
        @Suppress("DEPRECATION")
        if (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == 0) return
        // Takes the platform's own status bar height. If that resource is missing, the padding
        // grows by 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        // Adds to the top padding rather than replacing it, so a second call shifts the content
        // again.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        // A fixed height grows by the same amount, keeping the content's room: a 56px bar under a
        // 24px status bar becomes 80px. MATCH_PARENT and WRAP_CONTENT are negative and stay as
        // they are.
        if (view.layoutParams != null && view.layoutParams.height > 0) view.layoutParams.height += height
    }

    /** Shows a banner ad in [container]; [listener] hears whether one loaded (the ad module decides). */
    fun showAd(container: ViewGroup, autoRefresh: Boolean = true, listener: AdListener) {
        adBridge.loadNative(container)
        // Judged right after loadNative returns: a child in the container counts as loaded, none
        // counts as failed.
        if (container.childCount > 0) listener.onAdLoaded(container.getChildAt(0)) else listener.onAdLoadedFail()
    }

    /** Fills a dialog's ad area (a RunHalfViewGroup) with a native ad. */
    fun setupRunHalfGroup(container: ViewGroup?) {
        adBridge.loadNative(container)
    }

    /** Loads a feed ad into [container]; [listener] hears of the ad that loads (the stand-in ad module loads none). */
    fun showFeedAd(container: ViewGroup?, adId: String, autoRefresh: Boolean, listener: FeedAdListener) {
        adBridge.loadNative(container)
    }
}
