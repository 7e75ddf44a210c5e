package unnamed

/** Ad switches: no interstitial while FlagGate hides the rewards. */
object AdSwitch {

    /**
     * Same answer as isAllowed(), asked again on every call and never cached.
     */
    fun isInterstitialEnabled(): Boolean = isAllowed()
}
