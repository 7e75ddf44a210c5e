package unnamed

/**
 * Stands in for any callback slot that must do nothing.
 */
internal object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
