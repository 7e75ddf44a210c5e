package com.jallenia.base.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * Base of the splash screens: a BaseActivity that the splash's own start-up runs in. Once the screen is set up,
 * [onNetworkCheck] starts the splash's flow.
 */
abstract class BaseSplashActivity<VM : BaseViewModel<*>?, DB : ViewDataBinding?> : BaseActivity<VM, DB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after BaseActivity.onCreate has bound the layout and run loadData, so the flow can
        // use binding and viewModel.
        onNetworkCheck()
    }

    /** The splash's start: it checks the network and goes on from there. */
    open fun onNetworkCheck() {}

    /** The splash ad has been dismissed. */
    open fun onDismissed() {}

    /** The splash ad has loaded. */
    open fun onAdLoaded() {}
}
