package com.jallenia.walke.ui.activity

import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment

/** The lucky capsules (LuckyCapsuleFragment), opened from the home's hot activity card. */
class LuckyCapsuleActivity : FragmentHostActivity(::LuckyCapsuleFragment)
