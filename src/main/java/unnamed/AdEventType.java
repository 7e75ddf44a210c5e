package unnamed;

/**
 * Events reported to the ad server for an ad.
 */
public enum AdEventType {
    AD_EVENT_IMPRESSION, AD_EVENT_CLICK, AD_EVENT_DEEPLINK, AD_EVENT_COMPLETE, AD_EVENT_START, AD_EVENT_STOP,
    AD_EVENT_FAILURE_HTTP_ERROR, AD_EVENT_FAILURE_TIMEOUT
}
