/*
 * Makes its span clickable, so that tapping the prompt text toggles the given checkbox with
 * animation.
 */
package unnamed

import com.jallenia.base.view.SmoothCheckBox

internal class CheckBoxSpan(
    private val box: SmoothCheckBox
) : OneArgFunction<SpanBuilder, Unit> {
    override operator fun invoke(builder: SpanBuilder) {
        builder.clickable(ToggleCheckBoxAction(box))
    }
}
