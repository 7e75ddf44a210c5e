/*
 * Turns touches and clicks on a full-screen ad's views, plus playback, impression, error and close
 * signals, into AdEventManager events and callbacks to an optional AdInteractionListener. bindView
 * must run first: it keeps the container, looks up the download button and registers this handler
 * for clicks on two child views. recordTouch must receive the down and up events before a click so
 * onClick can attach real coordinates, or the initial -999 values are sent. onClick builds an
 * AdClickEvent, tracks it, notifies the listener, then routes the click and records a deep-link
 * event when routing returns 4.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;

class FullScreenAdEventHandler implements View.OnClickListener {
    private final AdData adInfo;
    private IQyFullScreenAd.AdInteractionListener adListener;
    /**
     * These keep -999 until recordTouch sees a matching action, and onClick sends whatever values
     * are held.
     */
    private float downX = -999.0F, downY = -999.0F;
    private float upX = -999.0F, upY = -999.0F;
    /**
     * Screen-absolute position of the last down, kept apart from the view-relative downX/downY.
     */
    private float rawDownX = -999.0F, rawDownY = -999.0F;
    /**
     * Null until bindView runs; when set, onClick copies its state and progress into the click
     * event.
     */
    protected DownloadButtonView downloadButton;
    protected ViewGroup container;

    FullScreenAdEventHandler(AdData adInfo) {
        this.adInfo = adInfo;
    }

    void reportPlayProgress(long progress) {
        AdEventManager.getInstance().reportProgress(adInfo, (int) progress);
    }

    /**
     * Only down and up change state, so move and cancel are ignored, and a cancelled gesture
     * leaves the previous up position in place.
     */
    void recordTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                break;
            default:
                break;
        }
    }

    void reportImpression() {
        // The event is tracked even with no listener set; the listener only adds the callback.
        AdEventManager.getInstance().trackEvent(adInfo, AdEventType.AD_EVENT_IMPRESSION, null);
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    void reportVideoComplete() {
        AdEventManager.getInstance().trackEvent(adInfo, AdEventType.AD_EVENT_COMPLETE, null);
        if (adListener != null) {
            adListener.onVideoComplete();
        }
    }

    /**
     * Only the listener hears about errors, always with code 14; no event goes to AdEventManager,
     * and nothing happens when the listener is null.
     */
    void reportError(String errorMessage) {
        if (adListener != null) {
            adListener.onError(14, errorMessage);
        }
    }

    void reportStart() {
        AdEventManager.getInstance().trackEvent(adInfo, AdEventType.AD_EVENT_START, null);
    }

    @Override
    public void onClick(View v) {
        ClickArea clickArea;
        // J4U4B0 counts as the button, split by whether adInfo uses a direct action; any other
        // clicked view, such as Zf, is graphic.
        if (v.getId() == R.id.J4U4B0) {
            clickArea = adInfo.isDirectAction() ? ClickArea.DIRECT_ACTION_BTN : ClickArea.BUTTON;
        } else {
            clickArea = ClickArea.GRAPHIC;
        }
        AdClickEvent adClickEvent = new AdClickEvent.Builder()
                .position(downX, downY, upX, upY)
                .rawPosition(rawDownX, rawDownY)
                .view(v)
                .viewBounds(AdUtils.getViewBounds(v))
                .clickArea(clickArea)
                .build();
        if (downloadButton != null) {
            adClickEvent.setDownloadStatus(downloadButton.getState());
            adClickEvent.setDownloadProgress(downloadButton.getProgress());
        }
        // The click event is tracked before the listener callback and before routing, so it is
        // recorded whatever the router returns.
        AdEventManager.getInstance().trackEvent(adInfo, AdEventType.AD_EVENT_CLICK, AdUtils.buildClickParams(adClickEvent, container));
        if (adListener != null) {
            adListener.onAdClick();
        }
        int handledAction = AdClickRouter.route(AppHolder.INSTANCE.getApplication(), adInfo, adClickEvent);
        // 4: the click was handled by a deep link
        if (handledAction == 4) {
            AdEventManager.getInstance().trackEvent(adInfo, AdEventType.AD_EVENT_DEEPLINK, null);
        }
    }

    void clear() {
    }

    void reportClose() {
        // STOP is tracked only while adInfo reports playing, but onAdClose fires either way.
        if (adInfo.isPlaying()) {
            AdEventManager.getInstance().trackEvent(adInfo, AdEventType.AD_EVENT_STOP, null);
        }
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    void bindView(ViewGroup container) {
        this.container = container;
        downloadButton = container.findViewById(R.id.J4U4B0);
        container.findViewById(R.id.Zf).setOnClickListener(this);
        container.findViewById(R.id.J4U4B0).setOnClickListener(this);
    }

    void setAdInteractionListener(IQyFullScreenAd.AdInteractionListener adListener) {
        this.adListener = adListener;
    }
}
