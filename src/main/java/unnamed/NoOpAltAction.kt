package unnamed

/**
 * A no-op callback that does nothing when invoked.
 */
internal object NoOpAltAction : () -> Unit {
    override fun invoke() {
    }
}
