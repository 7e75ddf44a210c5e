/*
 * Builds the agreement prompt from two spans. Tapping the leading text toggles the checkbox, and
 * the bracketed agreement title becomes a colored link that opens url.
 */
package unnamed

import android.app.Activity

import com.jallenia.base.view.SmoothCheckBox

internal class AgreementSpanBuilder(
    private val box: SmoothCheckBox,
    private val activity: Activity,
    private val url: String
) : OneArgFunction<SpanBuilder, Unit> {
    override operator fun invoke(builder: SpanBuilder) {
        builder.span("请先阅读并同意", CheckBoxSpan(box))
        builder.span("《灵活就业合作伙伴协议》", AgreementLinkSpan(activity, url))
    }
}
