/*
 * Forwards the call to onRejected and serves as the agreement dialog's disagree action.
 */
package unnamed

internal class InvokeCallbackLambda(
    private val onRejected: NoArgFunction<Unit>
) : NoArgFunction<Unit> {
    override fun invoke() {
        onRejected()
    }
}
