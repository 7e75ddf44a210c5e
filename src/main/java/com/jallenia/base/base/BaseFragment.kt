package com.jallenia.base.base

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
 * Base of the app's tab pages: inflates [getLayoutId] into its binding, then runs initView, initListener and
 * initData; onFirstLaunch runs the first time the page is shown.
 */
abstract class BaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(), CoroutineScope by MainScope() {

    /**
     * Set in onCreateView. mDataBinding throws if read before then.
     */
    private var dataBinding: DB? = null
    /**
     * Kept across view recreation, so onFirstLaunch runs once per fragment instance, not once per
     * view.
     */
    private var launched = false

    /** The page's binding, made from its layout by com.jallenia.walke.DataBinderMapperImpl. */
    val mDataBinding: DB
        get() = dataBinding!!

    /** The home task chain's requests (BaseTaskChainFragment). */
    val repo = TaskChainRepository()

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    /** Pages with @Subscribe methods get the EventBus's events while their views exist. */
    open fun needEventBus(): Boolean = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    /** Runs once, the first time the page is shown. */
    open fun onFirstLaunch() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        dataBinding = DataBindingUtil.bind(null, root, getLayoutId())
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle, not the fragment's, so bound LiveData stops when the view goes
        // even if the fragment stays.
        dataBinding?.setLifecycleOwner(viewLifecycleOwner)
        // Paired with onDestroyView's unregister, so a view rebuilt from the back stack registers
        // again without a double registration.
        if (needEventBus()) EventBus.getDefault().register(this)
        initView()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!launched) {
            launched = true
            // Comes after onViewCreated's setup, at the first resume.
            onFirstLaunch()
        }
    }

    override fun onDestroyView() {
        if (needEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelled with the fragment, not its view. Coroutines keep running between onDestroyView
        // and onDestroy.
        cancel()
        super.onDestroy()
    }
}
