package unnamed

/** An Int that a callback and its caller share: the countdown's seconds left. */
class CountdownState(var remaining: Int) {

    /** The same number, as [remaining]. */
    var value: Int
        get() = remaining
        set(v) {
            // Writing value writes remaining; there is one stored number, not two.
            remaining = v
        }
}
