package com.jallenia.base.view.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A reward dialog's ad area, filled by BaseActivity.setupRunHalfGroup. */
class RunHalfViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
