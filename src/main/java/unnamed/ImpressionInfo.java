package unnamed;

import android.view.ViewGroup;

/**
 * What an impression reports: where the ad's view is and when watching it began.
 */
public class ImpressionInfo {

    private final ViewGroup rootView;
    /**
     * Set at construction, so build() marks the moment watching began.
     */
    private final long startTime = System.currentTimeMillis();

    ImpressionInfo(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public String getCoordinate() {
        return AdUtils.getViewBounds(rootView);
    }

    /** The view's size, "width_height" in px. */
    public String getAdViewRect() {
        // Read at call time, so before layout this gives "0_0".
        return rootView.getWidth() + "_" + rootView.getHeight();
    }

    public long getStartTime() {
        return startTime;
    }

    public static class Builder {
        private ViewGroup rootView;

        public Builder setRootView(ViewGroup rootView) {
            this.rootView = rootView;
            return this;
        }

        public ImpressionInfo build() {
            return new ImpressionInfo(rootView);
        }
    }
}
