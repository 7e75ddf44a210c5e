package unnamed

import android.content.Context

/** Per-user counters and marks ("sign:lastDate", "redPacket:close", step keys), kept in PreferenceHelper. */
object Tracker {

    /**
     * The cast throws ClassCastException when the stored value under the key is not an Int.
     */
    @JvmOverloads
    fun getInt(ctx: Context, key: String, default: Int = 0): Int = PreferenceHelper.get(key, default) as Int

    fun putInt(ctx: Context, key: String, value: Int) {
        PreferenceHelper.put(key, value)
    }

    fun getString(ctx: Context, key: String): String = PreferenceHelper.get(key, "") as String

    fun putString(ctx: Context, key: String, value: String) {
        PreferenceHelper.put(key, value)
    }

    fun saveString(ctx: Context, key: String, value: String) {
        putString(ctx, key, value)
    }

    /**
     * This is the same write as putString; saveString, record and trackEvent all store
     * identically.
     */
    fun record(ctx: Context, key: String, value: String) {
        putString(ctx, key, value)
    }

    /** Keeps an event's mark, such as "policy:agree" once the agreement is accepted; read back with [getString]. */
    fun trackEvent(ctx: Context, key: String, value: String) {
        putString(ctx, key, value)
    }

    /**
     * The cast throws when the key holds an Int or any other non-Long value.
     */
    fun getLong(ctx: Context, key: String, default: Long = 0L): Long = PreferenceHelper.get(key, default) as Long

    /**
     * ctx is unused here and in every other Tracker method.
     */
    fun putLong(ctx: Context, key: String, value: Long) {
        PreferenceHelper.put(key, value)
    }
}
