/*
 * Holds one ad tap, built through the nested Builder, which writes into a single event and returns
 * that same object from build. Every position starts at -999 until the builder or
 * setDownCoordinates fills it in, and the download fields can also be set after building. The two
 * coordinate getters turn the tap and the view bounds into strings for reporting.
 */
package unnamed;

import android.view.View;

/**
 * One tap on an ad: where it landed, on which view, and the download state at that moment.
 */
public class AdClickEvent {

    private ClickArea clickArea;
    private View view;
    private String viewBounds = "";
    private float rawX = -999f;
    private float rawY = -999f;
    private float startX = -999f;
    private float startY = -999f;
    private float endX = -999f;
    private float endY = -999f;
    private Object downloadStatus;
    private Object downloadProgress;

    public ClickArea getClickArea() {
        return clickArea;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    /** The tap on the screen, "x_y" in px. */
    public String getClickCoordinate() {
        // The casts drop the fraction, so a tap at 120.7, 455.2 gives "120_455", and a tap never
        // set gives "-999_-999".
        return (int) rawX + "_" + (int) rawY;
    }

    /** The tapped view's bounds on the screen. */
    public String getClickViewCoordinate() {
        return viewBounds;
    }

    public void setDownloadStatus(Object status) {
        this.downloadStatus = status;
    }

    public void setDownloadProgress(Object progress) {
        this.downloadProgress = progress;
    }

    public void setDownCoordinates(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public static class Builder {
        /**
         * Each setter writes into this one instance, so build returns the same object each time,
         * and builder calls made after build change an event already handed out.
         */
        private final AdClickEvent event = new AdClickEvent();

        public Builder clickArea(ClickArea clickArea) {
            event.clickArea = clickArea;
            return this;
        }

        public Builder view(View view) {
            event.view = view;
            return this;
        }

        public Builder viewBounds(String viewBounds) {
            event.viewBounds = viewBounds;
            return this;
        }

        public Builder rawPosition(float rawX, float rawY) {
            event.rawX = rawX;
            event.rawY = rawY;
            return this;
        }

        public Builder position(float startX, float startY, float endX, float endY) {
            event.setDownCoordinates(startX, startY, endX, endY);
            return this;
        }

        public AdClickEvent build() {
            return event;
        }
    }
}
