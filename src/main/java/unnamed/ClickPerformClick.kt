package unnamed

import android.view.View

/**
 * ClickPerformClick类，用于处理点击事件，通过调用目标视图的performClick方法来模拟点击事件。
 *
 * @param target 需要被间接触发点击事件的目标视图。
 */
internal class ClickPerformClick(
    private val target: View
) : OneArgFunction<View, Unit> {

    /**
     * 当与此类关联的视图被点击时，此方法将被调用。
     * 在此方法中，通过调用目标视图的performClick方法来模拟点击事件。
     *
     * @param v 被点击的视图，此参数未被使用。
     */
    override operator fun invoke(v: View) {
        // 调用目标视图的performClick方法，以模拟点击事件。
        target.performClick()
    }
}
