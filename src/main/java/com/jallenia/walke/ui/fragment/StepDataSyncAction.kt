package com.jallenia.walke.ui.fragment

import unnamed.AppHolder
import unnamed.StepDataRepository

internal class StepDataSyncAction(
    private val steps: Int,
    private val fragment: MainFragment
) {
    operator fun invoke() {
        // Sync with the service's steps must finish before today's total is read, or the refresh
        // shows stale steps.
        StepDataRepository.syncSteps(AppHolder.application, steps)
        val todaySteps = StepDataRepository.getTodaySteps(AppHolder.application)
        fragment.refreshSteps(todaySteps)
    }
}
