/*
 * Forwards messages to android.util.Log at the level each method names, and @JvmStatic lets Java
 * call them as static methods. info without a tag uses the fixed TAG, and log writes at warning
 * level.
 */
package unnamed

import android.util.Log

/** The app's logger. */
object AdLogger {

    private const val TAG = "walke"

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun log(tag: String, msg: String, e: Throwable?) {
        Log.w(tag, msg, e)
    }
}
