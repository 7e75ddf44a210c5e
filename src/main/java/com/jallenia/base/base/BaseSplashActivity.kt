package com.jallenia.base.base

import androidx.databinding.ViewDataBinding

/** Base of the splash screens: a BaseActivity that the splash's own start-up runs in. */
abstract class BaseSplashActivity<VM : BaseViewModel<*>?, DB : ViewDataBinding?> : BaseActivity<VM, DB>()
