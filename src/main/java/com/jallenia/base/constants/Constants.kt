package com.jallenia.base.constants

object Constants {

    /** Cash (yuan) the red-packet dialogs offer: one packet, and the doubled packet. */
    const val redPacketAmt = "0.3"
    const val doubleRedPacketAmt = "0.6"
}
