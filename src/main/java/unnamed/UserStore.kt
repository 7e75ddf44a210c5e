package unnamed

import android.content.Context
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.gson

/** The signed-in user and their token, kept in PreferenceHelper. */
object UserStore {

    private const val USER = "user"
    private const val TOKEN = "token"

    fun saveToken(ctx: Context, token: String) {
        PreferenceHelper.put(TOKEN, token)
    }

    /**
     * The default is "" when no token has been saved. saveToken stores a String, and any other
     * type under this key makes the cast throw.
     */
    fun getToken(ctx: Context): String = PreferenceHelper.get(TOKEN, "") as String

    /** Drops a cached user. The store reads the saved user each time and holds none, so nothing is dropped. */
    fun clearUser() {}

    fun saveUser(ctx: Context, user: UserBean) {
        PreferenceHelper.put(USER, gson.toJson(user))
    }

    /** The stored user as text, to tell whether it changed. */
    fun getUserInfoString(ctx: Context): String = PreferenceHelper.get(USER, "") as String

    /**
     * Before the first sign-in this reads an empty UserBean's default, so the answer is not bound.
     */
    fun isWechatBound(ctx: Context): Boolean = getUser(ctx).bindWechat == 1

    /** The stored user, or an empty one before the first sign-in. */
    fun getUser(ctx: Context): UserBean {
        val json = PreferenceHelper.get(USER, "") as String
        // An empty string means no saved user. A non-empty string Gson cannot parse makes this
        // throw.
        return if (json.isEmpty()) UserBean() else gson.fromJson(json, UserBean::class.java)
    }
}
