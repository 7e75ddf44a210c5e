package unnamed

/**
 * A reward as the dialogs show it: [base] gold, doubled while the user's double mode runs (startDoublePoint 1).
 * The balance [point] doesn't change the amount here.
 */
object PointCalculator {

    /**
     * Any value but 1 means no doubling; a base of 30 gives 60 in double mode.
     */
    fun calculate(point: Int, startDoublePoint: Int, base: Int): Int =
        if (startDoublePoint == 1) base * 2 else base
}
