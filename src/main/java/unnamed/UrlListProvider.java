/*
 * Declares two lookups that map a tracking event and ad data to lists of URLs.
 */
package unnamed;

import java.util.List;

interface UrlListProvider {
    List<String> resolveUrls(TrackingEvent event, AdData data);

    List<String> resolveFallbackUrls(TrackingEvent event, AdData data);
}
