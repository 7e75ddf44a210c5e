package unnamed

/** The kinds of the home page's random slots (RandomDataBean.randomType). */
enum class RandomType(val code: Int) {
    /**
     * Match on code, not ordinal: point has code 1 but ordinal 0.
     */
    point(1),
    barrier(2),
    h5(3)
}
