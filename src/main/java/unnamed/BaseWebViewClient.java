package unnamed;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * The landing page's web view client; it keeps whether links to other apps should ask first.
 */
public class BaseWebViewClient extends WebViewClient {

    protected final Context context;
    /**
     * False until setChooseDialog is called; this class itself never reads it.
     */
    protected boolean chooseDialog;

    public BaseWebViewClient(Context context) {
        this.context = context;
    }

    public void setChooseDialog(boolean chooseDialog) {
        this.chooseDialog = chooseDialog;
    }
}
