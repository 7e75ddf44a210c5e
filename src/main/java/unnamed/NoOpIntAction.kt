package unnamed

/**
 * Ignores the Int it is given and does nothing.
 */
internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
