package unnamed

/** Start-up step for the app's components; they need no set-up before their first use. */
object ComponentInitializer {

    fun init() {
        // Only logs, so calling it again just logs again.
        AdLogger.info("components ready")
    }
}
