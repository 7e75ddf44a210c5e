package unnamed

/** The hot-start splash's state: which start it is, and whether the splash is showing. */
object SplashGate {
    /**
     * The counter starts at 0, so the first sessionId() call returns 1.
     */
    private var session = 0
    var shown = false
        private set

    /** A new id for each hot-start splash. */
    fun sessionId(): Int = ++session

    fun setShown(shown: Boolean) {
        this.shown = shown
    }
}
