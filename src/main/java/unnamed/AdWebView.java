package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view a landing page shows in.
 */
public class AdWebView extends WebView {

    /**
     * The two-argument constructor is what lets layouts inflate this view from XML.
     */
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
