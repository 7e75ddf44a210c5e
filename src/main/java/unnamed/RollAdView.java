package unnamed;

import android.content.Context;
import android.view.View;

import com.norvabex.sspsdk.QyAdSlot;

/**
 * A roll (pre-roll) ad. No roll layout is in the SDK, so it has no view and loads as error 4.
 */
public class RollAdView {

    final Context context;
    final AdResponse response;
    final QyAdSlot slot;

    RollAdView(Context context, AdResponse response, QyAdSlot slot) {
        this.context = context;
        this.response = response;
        this.slot = slot;
    }

    public View getRollView() {
        // This is always null, so callers must check for null before adding it to any layout.
        return null;
    }
}
