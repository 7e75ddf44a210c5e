package unnamed;

/**
 * Where an ad was tapped; HALF_WEBVIEW opens the landing page in the half-screen web view.
 */
public enum ClickArea {
    NEGATIVE, CLOSE, BUTTON, GRAPHIC, DIRECT_ACTION_BTN, CLICK_AREA_PLAYER, HALF_WEBVIEW, SHAKE, LAYER_GRAPHIC;

    public String getWebViewMode() {
        // Every other area, CLOSE and NEGATIVE included, gives "webview".
        return this == HALF_WEBVIEW ? "half_webview" : "webview";
    }
}
