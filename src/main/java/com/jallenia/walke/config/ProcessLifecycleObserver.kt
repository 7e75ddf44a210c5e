/*
 * Observes the whole process's lifecycle and forwards start and stop to a single optional listener
 * as foreground and background. Resume and pause are only logged.
 */
package com.jallenia.walke.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import unnamed.AdLogger

class ProcessLifecycleObserver : LifecycleObserver {

    /**
     * Holds at most one listener; setListener replaces it, and null stops forwarding.
     */
    private var listener: ForegroundListener? = null

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * For ProcessLifecycleOwner, ON_START fires when the first activity starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        AdLogger.d(TAG, "onStart")
        listener?.onForeground()
    }

    /**
     * ON_STOP fires after the last activity stops, with a short delay so that configuration
     * changes don't count as backgrounding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        AdLogger.d(TAG, "onStop")
        listener?.onBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        AdLogger.d(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        AdLogger.d(TAG, "onPause")
    }

    fun setListener(listener: ForegroundListener?) {
        this.listener = listener
    }


    companion object {
        private const val TAG: String = "ProcessLifecycleObserver"
    }
}
