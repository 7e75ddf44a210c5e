package unnamed;

/**
 * What a banner view reports to its holder: clicks and render status (1 is a successful render).
 */
public interface BannerListener {
    void onClick(AdClickEvent event);

    /**
     * Only status 1 means a successful render, so test for 1 rather than for nonzero.
     */
    void onRenderStatus(int status);
}
