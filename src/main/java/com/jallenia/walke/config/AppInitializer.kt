/*
 * Runs application-wide startup in a fixed order. It stores the Application, hooks process
 * lifecycle callbacks and initializes MMKV. It then initializes components, modules, platform,
 * status source, service and ads.
 */
package com.jallenia.walke.config

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.tencent.mmkv.MMKV
import unnamed.AdStarter
import unnamed.AppHolder
import unnamed.ComponentInitializer
import unnamed.LogLevel
import unnamed.ModuleInitializer
import unnamed.PlatformSetup
import unnamed.ServiceLauncher
import unnamed.StatusSource

class AppInitializer {

    companion object {

        /**
         * Lazily created singleton; Kotlin's default lazy is synchronized, so concurrent first
         * access yields one instance.
         */
        val instance: AppInitializer by lazy { AppInitializer() }

    }
    private fun initProcessObserver() {
        val processLifecycleObserver = ProcessLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        // addObserver immediately replays lifecycle events up to the current state before this
        // listener is set. Any ON_START delivered during that replay therefore reaches no
        // listener.
        processLifecycleObserver.setListener(AppForegroundListener())
    }

    @SuppressLint("MissingPermission")
    fun init(application: Application) {
        // Stored before any other step runs.
        AppHolder.setApp(application)

        //全局生命周期观察者
        initProcessObserver()

        //初始MMKV
        MMKV.initialize(application, LogLevel.LevelError)
        //初始化组件
        ComponentInitializer.init()
        //初始化模块
        ModuleInitializer.init(application)
        //平台设置并初始化
        PlatformSetup.init(application)
        //状态源初始化
        StatusSource.init(application)

        // Started after MMKV and the other initializers, and before ads.
        ServiceLauncher.getInstance().start(application)

        //广告初始化
        AdStarter.startAd(application)
    }

}
