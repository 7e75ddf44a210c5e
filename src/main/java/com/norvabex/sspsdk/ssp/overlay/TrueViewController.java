/*
 * Handles taps on a full-screen ad's overlays. onAdClick reports a click event for the ad, then
 * hands the tap to AdClickRouter, and a result of 4 (the creative's deep link opened) adds a
 * deep-link event. Each nested listener only keeps the controller it was built with.
 */
package com.norvabex.sspsdk.ssp.overlay;

import android.content.Context;

import unnamed.AdClickEvent;
import unnamed.AdClickRouter;
import unnamed.AdData;
import unnamed.AdEventManager;
import unnamed.AdEventType;

/**
 * Runs a full-screen ad's overlays: their clicks are tracked and routed like banner clicks.
 */
public class TrueViewController {

    final Context context;
    final AdData adData;
    Object activityCallback;

    public TrueViewController(Context context, AdData adData, Object activityCallback) {
        this.context = context;
        this.adData = adData;
        this.activityCallback = activityCallback;
    }

    public void onAdClick(AdClickEvent event) {
        AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_CLICK, null);
        // The click event above is sent before routing, so it is reported even when the deep link
        // fails and the browser opens the landing URL instead.
        if (AdClickRouter.route(context, adData, event) == 4) {
            AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_DEEPLINK, null);
        }
    }

    static class HalfScreenListener implements AbstractActionLayout.ActionListener {
        final TrueViewController host;

        HalfScreenListener(TrueViewController host) {
            this.host = host;
        }
    }

    static class ShakeLayerListener implements ShakeDetector.ShakeListener {
        final TrueViewController host;

        ShakeLayerListener(TrueViewController host) {
            this.host = host;
        }
    }
}
