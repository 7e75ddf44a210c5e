/*
 * Gives landing-page chrome clients the Context they were built with, in a field subclasses can
 * read.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * The landing page's chrome client.
 */
public class BaseWebChromeClient extends WebChromeClient {

    protected final Context context;

    public BaseWebChromeClient(Context context) {
        this.context = context;
    }
}
