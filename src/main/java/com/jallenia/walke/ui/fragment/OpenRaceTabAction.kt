/*
 * Switches the host MainActivity to its race tab; the cast throws without one.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.walke.ui.main.MainActivity

internal class OpenRaceTabAction(private val fragment: MainFragment) {
    operator fun invoke() {
        fragment.run {
        (activity as MainActivity).navigateToRace()
    }
    }
}
