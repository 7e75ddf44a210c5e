package unnamed

import android.app.Dialog
import android.view.View

/**
 * ClickDismiss类，用于处理点击事件以关闭对话框。
 *
 * @property dialog 需要在点击事件触发时关闭的对话框实例。
 */
internal class ClickDismiss(
    private val dialog: Dialog
) : OneArgFunction<View, Unit> {

    /**
     * 处理视图的点击事件：关闭对话框。
     *
     * @param v 点击事件的视图，在这里没有使用这个参数。
     */
    override operator fun invoke(v: View) {
        // 关闭对话框
        dialog.dismiss()
    }
}
