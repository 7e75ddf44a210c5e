package unnamed

/** The app's session: one a day, so a new day starts a new session. */
object SessionManager {

    /**
     * This is the same key as RaceDateUtil.currentKey; both come from DateUtils.today().
     */
    fun getSessionKey(): String = DateUtils.today()
}
