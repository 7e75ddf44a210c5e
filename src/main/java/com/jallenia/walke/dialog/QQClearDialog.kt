package com.jallenia.walke.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * The app's clear dialog: a DialogFragment showing the layout given to it on a transparent window, so the
 * layout draws its own card. Subclasses set up the views in [onViewCreated] (View).
 */
open class QQClearDialog() : DialogFragment() {

    /**
     * This is not kept in the arguments. 0 means no layout, and the no-argument constructor leaves
     * it at 0.
     */
    private var layoutId = 0

    constructor(layoutRes: Int) : this() {
        layoutId = layoutRes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own card show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null view means the onViewCreated hooks are not called.
        return if (layoutId == 0) null else inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This forwards to the one-argument hook, so subclasses need not call super.
        onViewCreated(view)
    }

    /** The layout's views are ready. */
    open fun onViewCreated(viewLayout: View) {}

    override fun onStart() {
        super.onStart()
        // By onStart the window is shown, so this size holds: full width, with the height wrapping
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
