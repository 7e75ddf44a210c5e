package unnamed

import android.app.Dialog
import android.view.View

/**
 * DismissAndInvoke类用于处理点击事件，在用户点击后，会关闭指定的对话框并执行后续操作。
 *
 * @param dialog 需要关闭的对话框实例。
 * @param action 在关闭对话框后执行的后续操作。
 */
internal class DismissAndInvoke(
    private val dialog: Dialog,
    private val action: NoArgFunction<Unit>
) : OneArgFunction<View, Unit> {

    /**
     * 当视图被点击时调用的方法。
     * 此方法将关闭指定的对话框，并执行后续的操作。
     *
     * @param v 被点击的视图。
     */
    override operator fun invoke(v: View) {
        // 关闭对话框
        dialog.dismiss()
        // 执行后续操作
        action()
    }
}
