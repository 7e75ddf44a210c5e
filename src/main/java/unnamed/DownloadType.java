package unnamed;

/**
 * What an ad's button does: nothing known, open the landing page, or download the apk directly.
 */
public enum DownloadType {
    /**
     * UNKNOWN is declared first, so its ordinal is 0.
     */
    UNKNOWN, LANDING_PAGE, DIRECT_DOWNLOAD
}
