package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one key-value store (SharedPreferences "app_prefs"). Tracker, UserStore and the other stores keep
 * their keys here, so a key written through one is read through another.
 */
object PreferenceHelper {

    /**
     * Looked up on every use, so the application must exist before the first call.
     */
    private val prefs: SharedPreferences
        get() = AppHolder.application.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** The stored value, of the default's type, or the default. */
    fun get(key: String, default: Any): Any {
        val p = prefs
        // A missing key returns the default object itself.
        if (!p.contains(key)) return default
        // The default's type picks the getter. Read a key with the type it was written with; a
        // Double, for example, is stored as a String.
        return when (default) {
            is Boolean -> p.getBoolean(key, default)
            is Int -> p.getInt(key, default)
            is Long -> p.getLong(key, default)
            is Float -> p.getFloat(key, default)
            else -> p.getString(key, default.toString()) ?: default
        }
    }

    fun getString(key: String, default: String): Any = get(key, default)

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, and a get right after still sees the new value.
        editor.apply()
    }
}
