package unnamed

/** The app's remote settings and flags. */
object FlagSource {

    private val config = FlagConfig()

    /**
     * All three getters return this one instance, so every caller shares its settings.
     */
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

    /** Keeps today's withdrawal cpm limit from the server's point info. */
    fun saveDailyWithdrawCpmLimit(limit: Double) {
        // PreferenceHelper has no Double branch, so the limit is stored as its string and parsed
        // back.
        PreferenceHelper.put(CPM_LIMIT, limit.toString())
    }

    /** Today's withdrawal cpm limit: below it in today's ad revenue (AdReportUtil) the daily withdrawal is full. */
    fun cpmLimit(): Double = (PreferenceHelper.get(CPM_LIMIT, "0") as String).toDouble()

    /**
     * The prefixes keep these keys apart from the other stores' keys in the shared preference
     * file.
     */
    private const val EARN_ENABLED = "flag:earnEnabled"
    private const val CPM_LIMIT = "flag:dailyWithdrawCpmLimit"
}
