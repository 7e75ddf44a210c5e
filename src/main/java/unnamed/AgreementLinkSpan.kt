/*
 * Styles its span in a fixed accent color and makes it clickable, so that tapping it opens url in
 * WebViewActivity.
 */
package unnamed

import android.app.Activity

import com.jallenia.ad.rewardvideo.toColor

internal class AgreementLinkSpan(
    private val activity: Activity,
    private val url: String
) : OneArgFunction<SpanBuilder, Unit> {
    override operator fun invoke(builder: SpanBuilder) {
        builder.color("#C83D02".toColor())
        builder.clickable(OpenWebViewAction(activity, url))
    }
}
