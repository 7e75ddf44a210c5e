package com.jallenia.walke.ui.withdrawal.viewmodel

/**
 * The withdraw button's facts for the selected amount: the gold it takes ([point]), [showStatus] "wait" while a
 * withdrawal is under review, and whether the amount needs a task done first (1).
 */
class WithdrawInfo(val point: String?, val showStatus: String, private val needFinishTask: Int) {

    fun isNeedFinishTask(): Int = needFinishTask
}
