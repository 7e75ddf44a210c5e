package unnamed

import android.app.Application

/** Start-up step for the app's modules; they need no set-up before their first use. */
object ModuleInitializer {

    fun init(app: Application) {
        // Only logs, so calling init again has no other effect.
        AdLogger.info("modules ready: " + app.packageName)
    }
}
