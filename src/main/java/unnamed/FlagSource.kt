package unnamed

/** The app's remote settings and flags. */
object FlagSource {

    private val config = FlagConfig()

    fun config(): FlagConfig = config

    /** The config, as [config]. */
    fun getInstance(): FlagConfig = config

    /** The config, as [config]. */
    fun flagConfig(): FlagConfig = config

    /** Whether the server's app config opens earning (hasEarn "1"); status "004" leaves the rewards to this. */
    fun isEnabled(): Boolean = PreferenceHelper.get(EARN_ENABLED, false) as Boolean

    /** Keeps what the app config said about earning (SplashActivity, status "004"). */
    fun save(earnEnabled: Boolean) {
        PreferenceHelper.put(EARN_ENABLED, earnEnabled)
    }

    private const val EARN_ENABLED = "flag:earnEnabled"
}
