package unnamed

import android.view.View

/**
 * 内部类，用于处理点击事件的回调和对话框的关闭。
 *
 * @property action 一个函数回调，当点击事件发生时执行。
 * @property dialog 与此点击事件相关联的弹出对话框。
 */
internal class ClickCallbackDismiss(
    private val action: NoArgFunction<Unit>,
    private val dialog: AppDialog
) : OneArgFunction<View, Unit> {

    /**
     * 当视图被点击时调用此方法。
     * 它首先执行提供的回调函数，然后关闭关联的弹出对话框。
     *
     * @param v 被点击的视图。
     */
    override operator fun invoke(v: View) {
        // Unlike the dismiss-first handlers, the action runs while the popup is still showing; the
        // dismiss follows it.
        action.invoke()
        dialog.dismiss()
    }
}
