package unnamed

public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

public infix fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

public infix fun Int.until(to: Int): IntRange {
    // With Int.MIN_VALUE as the end, to - 1 would wrap to Int.MAX_VALUE, so the range is returned
    // empty instead.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    // Exclusive end, e.g. 2 until 5 gives 2..4.
    return this .. (to - 1).toInt()
}

public infix fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public infix fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Bounds are inclusive, e.g. 7.coerceIn(0, 5) gives 5, and equal bounds are allowed.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public infix fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}
