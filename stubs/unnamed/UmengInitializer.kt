// Stand-in for the app's start of Umeng analytics: the Umeng SDK is not served here, so there is nothing to
// start; the call says so in the log.
package unnamed

import android.app.Application

object UmengInitializer {

    fun init(app: Application) {
        AdLogger.info("UmengInitializer", "analytics: no Umeng SDK here")
    }
}
