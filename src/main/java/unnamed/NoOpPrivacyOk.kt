/*
 * Empty no-argument callback that does nothing when invoked.
 */
package unnamed

internal object NoOpPrivacyOk : () -> Unit {
    override fun invoke() {
    }
}
