/*
 * A WebView whose constructor passes its context through a companion helper that returns it
 * unchanged.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("ViewConstructor")
class ContextWebView(context: Context) :
    WebView(ContextHelper.wrap(context)) {

    companion object ContextHelper {
        private fun wrap(context: Context): Context {
            return context
        }
    }


}
