package com.jallenia.walke.ui.activity

import com.jallenia.walke.ui.fragment.StepClockinFragment

/** The daily step target (StepClockinFragment), opened from the home's sport frame. */
class StepClockinActivity : FragmentHostActivity(::StepClockinFragment)
