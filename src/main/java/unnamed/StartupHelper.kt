package unnamed

/** Work before the main screen is built; nothing is needed here. */
object StartupHelper {
    /**
     * This does nothing, so calling it early or repeatedly changes nothing.
     */
    fun prepare() {}
}
