// Part of the stand-in for the app's ad module (com.jallenia.ad): its countdown helper, which the app's screens use.
package com.jallenia.ad.rewardvideo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts [total] seconds down in [scope]: [onTick] with the seconds left (total, total - 1, ... 1), one a second,
 * then [onFinish]. Cancelling the job stops it.
 */
fun countDownCoroutines(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    scope.launch {
        for (left in total downTo 1) {
            onTick(left)
            delay(1000)
        }
        onFinish()
    }
