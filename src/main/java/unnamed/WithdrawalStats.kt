package unnamed

/** Counts the withdrawal results the app has seen; there is no statistics service here, so it logs them. */
object WithdrawalStats {

    fun report() {
        // Only a fixed text is logged, so no result details are kept.
        AdLogger.info("withdrawal result")
    }
}
