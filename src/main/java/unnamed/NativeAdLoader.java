package unnamed;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;

/**
 * Loads native ads. Their listener has no load callback (only onError), so nothing is requested.
 */
class NativeAdLoader {

    /**
     * The body is empty, so the listener is never called, not even with an error.
     */
    static void load(Context context, QyAdSlot slot, IQYNative.QYNativeAdListener listener) {
    }
}
