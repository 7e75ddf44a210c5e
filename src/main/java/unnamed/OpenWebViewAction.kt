/*
 * Launches WebViewActivity from the given activity and passes url as a string extra named url. It
 * serves as the click action of agreement links.
 */
package unnamed

import android.app.Activity
import android.content.Intent

import com.jallenia.base.view.activity.WebViewActivity

internal class OpenWebViewAction(
    private val activity: Activity,
    private val url: String
) : NoArgFunction<Unit> {
    override fun invoke() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
