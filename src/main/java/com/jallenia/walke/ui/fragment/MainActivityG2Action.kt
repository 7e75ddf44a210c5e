package com.jallenia.walke.ui.fragment

import com.jallenia.walke.ui.main.MainActivity

internal class MainActivityG2Action(private val fragment: MainFragment) {
    @Suppress("UNUSED_EXPRESSION")
    operator fun invoke() {
        // The cast throws unless the hosting activity is a MainActivity.
        fragment.run {
        (activity as MainActivity).navigateToRace()
    }
    }
}
