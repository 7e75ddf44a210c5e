/*
 * Clickable text span that opens WebViewActivity with a "url" extra. That extra is the privacy
 * policy address from FlagSource.config() with StatusSource.token appended directly, with no
 * separator added.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jallenia.base.view.activity.WebViewActivity

class PrivacyPolicySpan internal constructor(
    internal val activity: Activity,
    internal val colorRes: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", FlagSource.config().getPrivacyPolicyUrl() + StatusSource.token)
        activity.startActivity(intent)
    }

    /**
     * Drawn without an underline, in the color of the colorRes resource id, which is looked up
     * through the activity's resources on each draw.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.setUnderlineText(false)
        ds.setColor(activity.getResources().getColor(colorRes))
    }
}
