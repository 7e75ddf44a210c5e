/*
 * Empty no-argument callback for places that require a cancel action.
 */
package unnamed

internal object NoOpIdiomExtraRewardCancel : () -> Unit {
    override fun invoke() {
    }
}
