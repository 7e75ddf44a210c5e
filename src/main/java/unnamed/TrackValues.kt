package unnamed

/** Values recorded when a user registers: the day, and the moment in milliseconds. */
object TrackValues {

    fun registerValue(): String = DateUtils.today()

    /**
     * This is epoch milliseconds as decimal text, the same in any time zone.
     */
    fun registerTimeValue(): String = System.currentTimeMillis().toString()
}
