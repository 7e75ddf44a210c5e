/*
 * Clickable text span that opens WebViewActivity with the configured privacy policy URL followed
 * by the current token, and draws its text without an underline in the given color resource.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jallenia.base.view.activity.WebViewActivity

/** 点击后打开 WebView 页面的可点击文案 span。 */
class PrivacyPolicyLinkSpan(private val activity: Activity, private val colorRes: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The URL is passed under the extra key "url", and no separator is inserted before the
        // token.
        intent.putExtra("url", FlagSource.config().getPrivacyPolicyUrl() + StatusSource.token)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = activity.resources.getColor(colorRes)
    }
}
