package unnamed

/** Work when the main screen goes away; nothing is held here. */
object ReleaseHelper {
    /**
     * This has no effect, however often it is called.
     */
    fun release() {}
}
