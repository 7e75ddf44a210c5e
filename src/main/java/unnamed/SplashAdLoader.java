package unnamed;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;

/**
 * Loads splash ads. Their listener has no load callback (only onError), so nothing is requested.
 */
class SplashAdLoader {

    final Context context;

    SplashAdLoader(Context context) {
        this.context = context;
    }

    /**
     * This does nothing, and the listener is never called, not even onError.
     */
    void load(QyAdSlot slot, IQYNative.SplashAdListener listener) {
    }
}
