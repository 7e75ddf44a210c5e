package com.jallenia.base.constants

/**
 * With directStepNumber 3000, an exchange of 4000 steps asks first and offers 2000 gold.
 */
object Constants {

    /** Cash (yuan) the red-packet dialogs offer: one packet, and the doubled packet. */
    const val redPacketAmt = "0.3"
    /**
     * Twice redPacketAmt (0.3 × 2).
     */
    const val doubleRedPacketAmt = "0.6"

    /** The range of a home-page random point's gold. */
    const val randomPointFrom = 10
    const val randomPointTo = 100

    /** Steps from which a step exchange asks first (a dialog offering half the steps as gold). */
    const val directStepNumber = 3000

    /** Random points claimed without a reward video before each further claim needs one. */
    const val directRandomCount = 3
}
