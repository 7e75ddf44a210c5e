/*
 * Reports an ad's impression at most once, through its listener. checkImpression reports only when
 * impressions are enabled, a listener is set, the view is attached and shown, and nothing was
 * reported before. It runs again on enabling, on attaching and on each window focus change;
 * attach, detach and focus events are also passed on to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A tiny view inside an ad that reports an impression once, when the ad is first shown on a window.
 */
public class TrackingView extends View {

    public interface Listener {
        void onImpression(ImpressionInfo info);

        void onViewAttached();

        void onViewDetached();

        void onWindowFocusChanged(boolean hasFocus);
    }

    private final ImpressionInfo info;
    private Listener listener;
    private boolean impressionEnabled;
    /**
     * Never reset, so detaching and attaching the view again does not report a second impression.
     */
    private boolean reported;

    public TrackingView(Context context, ImpressionInfo info) {
        super(context);
        this.info = info;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setImpressionEnabled(boolean enabled) {
        this.impressionEnabled = enabled;
        checkImpression();
    }

    private void checkImpression() {
        // isShown also needs every ancestor to be visible, so a view inside a hidden container
        // waits for a later focus change or attach.
        if (impressionEnabled && !reported && listener != null && isAttachedToWindow() && isShown()) {
            // Set before calling out, so a check started from inside onImpression finds it true
            // and does not report again.
            reported = true;
            listener.onImpression(info);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onViewAttached();
        }
        // Runs after the listener's onViewAttached, so the listener already knows the view is
        // attached when the impression comes.
        checkImpression();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onViewDetached();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
        checkImpression();
    }

    public void release() {
        listener = null;
        // Leaves reported as it is; with both fields cleared, every later check stops at its first
        // condition.
        impressionEnabled = false;
    }
}
