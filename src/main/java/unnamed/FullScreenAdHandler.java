package unnamed;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;

/**
 * Turns a full-screen answer into an ad. Its listener has only onError, so only an empty answer is reported.
 */
class FullScreenAdHandler {

    static void handle(QyAdSlot slot, AdResponse response, Context context, final IQYNative.FullScreenAdListener listener) {
        // A null list counts as empty.
        if (response.getAdList() == null || response.getAdList().isEmpty()) {
            // Posted, so the listener runs on the main thread after handle returns.
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(5, "has empty ad.");
                }
            });
        }
    }
}
