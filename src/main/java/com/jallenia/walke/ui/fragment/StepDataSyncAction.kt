package com.jallenia.walke.ui.fragment

import unnamed.CountdownState
import unnamed.StepDataRepository
import unnamed.Utils

internal class StepDataSyncAction(
    private val countdownState: CountdownState,
    private val fragment: MainFragment
) {
    operator fun invoke() {
        val yesTerday = countdownState.value
        // Sync with the countdown value must finish before today's total is read, or the refresh
        // shows stale steps.
        StepDataRepository.syncSteps(Utils.app, yesTerday)
        val todaySteps = StepDataRepository.getTodaySteps(Utils.app)
        fragment.refreshSteps(todaySteps)
    }
}
