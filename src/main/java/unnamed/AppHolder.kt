package unnamed

import android.app.Application

/** Holds the running Application for code that has no Context of its own. */
object AppHolder {

    lateinit var application: Application
        private set

    /**
     * Must run before any read of application, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    fun setApp(app: Application) {
        application = app
    }
}
