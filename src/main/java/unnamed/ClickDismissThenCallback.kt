package unnamed

import android.app.Dialog
import android.view.View

/**
 * ClickDismissThenCallback类用于处理点击事件后的特定操作。
 * 它可以关闭指定的对话框并执行提供的回调函数。
 *
 * @param dialog 需要关闭的对话框实例。
 * @param action 点击事件后执行的操作，是一个无参数的函数。
 */
internal class ClickDismissThenCallback(
    private val dialog: Dialog,
    private val action: NoArgFunction<Unit>
) : OneArgFunction<View, Unit> {

    /**
     * 处理视图的点击事件。
     *
     * 此方法在视图被点击时触发。它首先关闭指定的对话框，然后执行提供的回调函数。
     *
     * @param v 被点击的视图。
     */
    override operator fun invoke(v: View) {
        // 关闭对话框
        dialog.dismiss()
        // 执行回调函数
        action.invoke()
    }
}
