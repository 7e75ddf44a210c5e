package com.jallenia.startover_lib.taskchain

/** The steps of the home screen's start-up chain, run in the order they are registered. */
enum class TaskType {
    /**
     * Reordering these constants changes their ordinals but not the run order, which follows the
     * order the steps are registered.
     */
    PRIVACY,
    INTERSTITIAL_1,
    INTERSTITIAL_2,
    CUSTOM_1,
    CUSTOM_2,
    CUSTOM_3
}
