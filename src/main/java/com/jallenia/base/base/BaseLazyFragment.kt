package com.jallenia.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the pages that set themselves up only when first shown: on the first onResume it runs initToolbar,
 * initView, observeData and loadAd.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(),
    CoroutineScope by MainScope() {

    /**
     * Set in onCreateView. mDataBinding throws if read before then.
     */
    private var dataBinding: DB? = null
    /**
     * Set on the first resume and never reset. The setup below runs once per fragment instance.
     */
    private var loaded = false

    /** The page's binding, made from its layout by com.jallenia.walke.DataBinderMapperImpl. */
    val mDataBinding: DB
        get() = dataBinding!!

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun observeData() {}

    open fun loadAd() {}

    /** Sets up the page's title bar; runs on the first show, before initView. */
    open fun initToolbar() {}

    /** Whether the page draws under a transparent status bar. */
    open fun isTransparentStatusBar(): Boolean = false

    /** Pages with @Subscribe methods get the EventBus's events while their views exist. */
    private val hasSubscribers: Boolean
        get() = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        dataBinding = DataBindingUtil.bind(null, root, getLayoutId())
        // Registered when the view is made, before the lazy setup, so events can arrive before
        // initView has run.
        if (hasSubscribers) EventBus.getDefault().register(this)
        return root
    }

    override fun onDestroyView() {
        if (hasSubscribers) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            // Set here, so bound LiveData starts updating only from the first resume.
            dataBinding?.setLifecycleOwner(viewLifecycleOwner)
            // The flags go on the host activity's window. They stay set for every other page shown
            // in it.
            if (isTransparentStatusBar()) {
                @Suppress("DEPRECATION")
                requireActivity().window.run {
                    statusBarColor = Color.TRANSPARENT
                    // ORs the flags in, keeping those already set. LAYOUT_STABLE keeps the insets
                    // steady while the bars show and hide.
                    decorView.systemUiVisibility = decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
            // initToolbar comes before initView, then observeData, so observers find the views set
            // up. The ad loads last.
            initToolbar()
            initView()
            observeData()
            loadAd()
        }
    }

    override fun onDestroy() {
        // Cancelled with the fragment, not its view.
        cancel()
        super.onDestroy()
    }
}
