package com.jallenia.walke.ui.fragment

import unnamed.AppHolder
import unnamed.CountdownState
import unnamed.StepDataRepository

internal class StepDataSyncAction(
    private val countdownState: CountdownState,
    private val fragment: MainFragment
) {
    operator fun invoke() {
        val steps = countdownState.value
        // Sync with the countdown value must finish before today's total is read, or the refresh
        // shows stale steps.
        StepDataRepository.syncSteps(AppHolder.application, steps)
        val todaySteps = StepDataRepository.getTodaySteps(AppHolder.application)
        fragment.refreshSteps(todaySteps)
    }
}
