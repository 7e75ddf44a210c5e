/*
 * Flags today's sign-in as doubled and redraws the sign-in status.
 */
package com.jallenia.walke.ui.fragment

fun doubleSignedAction(fragment: EarnFragment) {
    //双倍签到
    val earnGoldBean = fragment.earnGoldBean!!
    earnGoldBean.doubleSigned =1
    fragment.refreshSignStatus()
}
