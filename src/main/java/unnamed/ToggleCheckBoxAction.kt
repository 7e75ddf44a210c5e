/*
 * Flips the checkbox's checked state with animation, so a second tap restores the original state.
 */
package unnamed

import com.jallenia.base.view.SmoothCheckBox

internal class ToggleCheckBoxAction(
    private val box: SmoothCheckBox
) : NoArgFunction<Unit> {
    override fun invoke() {
        // 切换选中状态并显示动画
        box.setChecked(!box.isChecked, true)
    }
}
