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

/**
 * Base of the pages that set themselves up only when first shown: on the first onResume it runs initView,
 * observeData and loadAd.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(),
    CoroutineScope by MainScope() {

    private var dataBinding: DB? = null
    private var loaded = false

    /** The page's binding, made from its layout by com.jallenia.walke.DataBinderMapperImpl. */
    val mDataBinding: DB
        get() = dataBinding!!

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun observeData() {}

    open fun loadAd() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        dataBinding = DataBindingUtil.bind(null, root, getLayoutId())
        return root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            dataBinding?.setLifecycleOwner(viewLifecycleOwner)
            initView()
            observeData()
            loadAd()
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
