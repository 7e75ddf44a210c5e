/*
 * Asks the fragment's host MainActivity to show the luck tab; the cast throws otherwise.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.walke.ui.main.MainActivity

internal class OpenLuckTabAction(private val fragment: MainFragment) {
    operator fun invoke() {
        (fragment.activity as MainActivity).navigateToLuck()
    }
}
