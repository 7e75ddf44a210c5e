package unnamed

import android.app.Dialog
import android.view.View

/**
 * 内部类，用于处理点击对话框的回调。
 * 当视图被点击时，以Dialog对象为参数调用回调。
 *
 * @property callback 一个单参数函数回调，接受一个Dialog对象作为参数，且不返回任何值。
 * @property dialog 传递给回调的Dialog对象。
 */
internal class ClickDialogCallback(
    private val callback: OneArgFunction<Dialog, Unit>,
    private val dialog: Dialog
) : OneArgFunction<View, Unit> {

    /**
     * 处理视图的点击事件。
     * 当视图被点击时，将调用预设的回调函数，并将当前Dialog对象作为参数传递给回调。
     *
     * @param v 被点击的视图，在本实现中未使用其值。
     */
    override operator fun invoke(v: View) {
        // 调用预设的回调函数，并将当前Dialog对象作为参数传递
        callback.invoke(dialog)
    }
}
