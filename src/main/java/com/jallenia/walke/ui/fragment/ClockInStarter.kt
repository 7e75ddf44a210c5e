/*
 * Opens ClockInActivity with an explicit intent built from the MainFragment's context, so the
 * fragment must be attached when invoked.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import com.jallenia.walke.ui.activity.ClockInActivity

/**
 * MainFragment 子组件
 */
internal class ClockInStarter(private val fragment: MainFragment) {
    operator fun invoke() {
        fragment.run {
        val intent = Intent(requireContext(), ClockInActivity::class.java)
        startActivity(intent)
    }
    }
}
