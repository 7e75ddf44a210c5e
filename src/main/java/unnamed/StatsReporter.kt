package unnamed

/** The daily usage report (no statistics service here): it goes to the log. */
object StatsReporter {
    fun reportDay() {
        // This writes one log line keyed by today's date, and sends nothing anywhere.
        AdLogger.info("report: day ${DateUtils.today()}")
    }
}
