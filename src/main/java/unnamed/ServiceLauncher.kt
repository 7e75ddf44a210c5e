/*
 * Starts the step service by class name, so the class is resolved only at run time. A single
 * shared instance does this.
 */
package unnamed

import android.app.Application
import android.content.Intent

/** Starts the step-counting service when the app starts. */
class ServiceLauncher private constructor() {

    fun start(app: Application) {
        app.startService(Intent().setClassName(app, STEP_SERVICE))
    }

    companion object {
        private const val STEP_SERVICE = "com.jallenia.walke.service.StepService"
        private val instance = ServiceLauncher()

        fun getInstance(): ServiceLauncher = instance
    }
}
