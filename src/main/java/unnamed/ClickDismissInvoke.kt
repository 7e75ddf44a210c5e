package unnamed

import android.app.Dialog
import android.view.View

/**
 * 定义一个内部类，用于处理点击事件。点击后，会关闭指定的对话框并执行后续操作。
 *
 * @property dialog 弹出框的引用。点击事件触发时，这个对话框会被关闭。
 * @property action 点击事件后的后续操作。这里传递的是一个无参数的函数回调，返回Unit类型。
 */
internal class ClickDismissInvoke(
    private val dialog: Dialog,
    private val action: NoArgFunction<Unit>
) : OneArgFunction<View, Unit> {

    /**
     * 处理点击事件。
     *
     * @param v 被点击的视图。由于不需要处理具体的视图，这里不使用这个参数。
     */
    override operator fun invoke(v: View) {
        // 关闭弹出框
        dialog.dismiss()
        // 执行后续操作
        action.invoke()
    }
}
