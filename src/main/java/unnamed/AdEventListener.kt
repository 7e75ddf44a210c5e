package unnamed

/** What the ad set-up (AdHelper, AdManager) tells its screen; a screen overrides what it needs. */
interface AdEventListener {

    /** The attributed channel differs from the configured one; the ad SDK now runs under [channel]. */
    fun onChannelChanged(channel: String) {}

    /** The ad SDK has been initialised (ads stay paused until the screen starts them). */
    fun onInitDone() {}

    /** The user has not accepted the privacy agreement yet: the screen asks for it. */
    fun onRejected() {}

    fun onUmengReady() {}

    /** The set-up after the agreement has run. */
    fun onPrivacyAgreed() {}
}
