// Part of the stand-in for the app's ad module (com.jallenia.ad): its ad revenue report. No ads are shown here,
// so today's revenue is nothing.
package com.jallenia.ad.util

object AdReportUtil {

    /** Today's ad revenue per thousand impressions (cpm); the stand-in shows no ads. */
    fun getTodayCpm(): Double = 0.0
}
