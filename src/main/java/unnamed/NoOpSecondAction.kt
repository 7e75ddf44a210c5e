package unnamed

/**
 * A no-op callback that does nothing when invoked.
 */
internal object NoOpSecondAction : () -> Unit {
    override fun invoke() {
    }
}
