package unnamed

import android.app.Dialog
import android.view.View

/**
 * ClickPassDialog类，用于处理点击事件并执行相应的回调函数。
 * 当视图被点击时，将执行传入的回调函数。
 *
 * @property callback 一个单参数函数回调，接受Dialog对象作为参数且不返回任何值。
 * @property dialog 需要传递给回调函数的Dialog对象。
 */
internal class ClickPassDialog(
    private val callback: OneArgFunction<Dialog, Unit>,
    private val dialog: Dialog
) : OneArgFunction<View, Unit> {

    /**
     * 处理视图的点击事件。
     *
     * @param v 被点击的视图。在本方法中，未使用该参数。
     */
    override operator fun invoke(v: View) {
        // 调用预定义的回调函数，并传递Dialog对象作为参数。
        callback.invoke(dialog)
    }
}
