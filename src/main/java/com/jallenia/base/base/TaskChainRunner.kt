package com.jallenia.base.base

import android.app.Activity
import com.jallenia.startover_lib.taskchain.TaskType
import unnamed.TaskHandler
import java.util.WeakHashMap

/**
 * Runs a screen's task chain one task at a time: register sets the tasks and their handler, start begins the
 * chain, and completeTask moves on from the task that ended. Interstitial tasks show an interstitial ad and end
 * by themselves; the others are handed to the handler.
 */
object TaskChainRunner {

    /**
     * current is the task now running. It is null before start and once the queue runs dry.
     */
    private class Chain(val tasks: ArrayDeque<TaskType>, val handler: TaskHandler) {
        var current: TaskType? = null
    }

    /**
     * Weak keys, so an activity gone without finishing its chain does not keep it alive.
     */
    private val chains = WeakHashMap<Activity, Chain>()

    fun register(activity: Activity, tasks: MutableList<TaskType>, handler: TaskHandler) {
        // Registering again replaces the chain and drops any task in progress. The list is copied,
        // so later changes to it do not count.
        chains[activity] = Chain(ArrayDeque(tasks), handler)
    }

    fun start(activity: Activity) {
        val chain = chains[activity] ?: return
        // A chain already running is left alone, so calling start twice does no harm.
        if (chain.current == null) next(activity, chain)
    }

    fun completeTask(activity: Activity, type: TaskType) {
        val chain = chains[activity] ?: return
        // Only the running task can advance the chain. A late or duplicate completion is ignored.
        if (chain.current != type) return
        next(activity, chain)
    }

    private fun next(activity: Activity, chain: Chain) {
        val type = chain.tasks.removeFirstOrNull()
        chain.current = type
        when (type) {
            // Queue empty: the chain is forgotten, and start does nothing until register is called
            // again.
            null -> chains.remove(activity)
            TaskType.INTERSTITIAL_1, TaskType.INTERSTITIAL_2 -> {
                (activity as? BaseActivity<*, *>)?.showInterstitialAd()
                // An interstitial ends at once, so the next task starts without waiting for the ad
                // to close. A run of them recurses once per task.
                next(activity, chain)
            }
            else -> chain.handler.task(type)
        }
    }
}
