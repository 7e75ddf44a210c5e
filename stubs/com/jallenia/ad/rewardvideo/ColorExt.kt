// Part of the stand-in for the app's ad module (com.jallenia.ad): its colour helper, which the app's screens use.
package com.jallenia.ad.rewardvideo

import android.graphics.Color

/** "#RRGGBB" or "#AARRGGBB" as a colour int. */
fun String.toColor(): Int = Color.parseColor(this)
