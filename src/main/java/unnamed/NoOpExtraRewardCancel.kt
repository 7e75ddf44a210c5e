/*
 * Callback object that does nothing, usable wherever a no-argument callback is required.
 */
package unnamed

/** 无操作回调。 */
internal object NoOpExtraRewardCancel : () -> Unit {
    override fun invoke() {
    }
}
