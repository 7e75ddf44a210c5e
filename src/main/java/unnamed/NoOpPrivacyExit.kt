/*
 * Empty no-argument callback that does nothing when invoked.
 */
package unnamed

internal object NoOpPrivacyExit : () -> Unit {
    override fun invoke() {
    }
}
