/*
 * Keeps a one-time init flag and a startAd call that only writes a log line.
 */
package unnamed

import android.app.Application

object AdStarter {
    private var initialized = false

    fun init(app: Application) {
        if (!initialized) {
            initialized = true
        }
    }

    fun startAd(app: Application) {
        AdLogger.info("---------》startAd====lib======")
    }
}
