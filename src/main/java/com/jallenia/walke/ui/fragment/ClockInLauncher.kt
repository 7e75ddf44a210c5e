/*
 * Starts ClockInActivity from the given MainFragment's context when invoked; requireContext throws
 * if the fragment is not attached.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import com.jallenia.walke.ui.activity.ClockInActivity

/**
 * MainFragment 子组件
 */
internal class ClockInLauncher(private val fragment: MainFragment) {
    operator fun invoke() {
        fragment.run {
        val intent = Intent(requireContext(), ClockInActivity::class.java)
        startActivity(intent)
    }
    }
}
