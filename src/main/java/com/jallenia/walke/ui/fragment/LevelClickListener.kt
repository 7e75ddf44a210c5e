package com.jallenia.walke.ui.fragment

import android.view.View
import com.jallenia.base.presenter.MainFragmentPresenter

/**
 * Handles a click on one numbered level of MainFragment and passes it to the fragment's presenter
 * together with the host activity.
 */
internal class LevelClickListener(private val level: Int, private val fragment: MainFragment) {
    fun onLevelClick(view: View) {
        fragment.run {
        val curStormIndex = getCurrentStormIndex()
        StringBuilder().append("点击关卡：").append(level).append(" 当前关卡：").append(curStormIndex)
        // Only a click on the current level reaches the presenter; clicks on any other level do
        // nothing.
        if (level == getCurrentStormIndex()) {
            presenter.clickBarrier(activity)
        }
    }
    }
}
