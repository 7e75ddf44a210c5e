package unnamed

import android.app.Application

/** Start-up step for the platform services; they need no set-up before their first use. */
object PlatformSetup {

    fun init(app: Application) {
        // Only logs the package name at start-up.
        AdLogger.info("platform ready: " + app.packageName)
    }
}
