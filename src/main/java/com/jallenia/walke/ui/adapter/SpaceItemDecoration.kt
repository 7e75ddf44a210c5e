package com.jallenia.walke.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels around each item of a list or grid. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Half goes on each side, so two neighbours add up to space. For example, 20 gives 10 + 10
        // between items.
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
