package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for reporting ad events to the SSP ad server, an ad service that can't be had here:
 * the events are kept in order in reported (tests read them).
 */
public class AdEventManager {

    private static final AdEventManager INSTANCE = new AdEventManager();

    /** Each reported event: the ad, its event type and its values (or null). */
    public final List<Object[]> reported = new ArrayList<>();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(AdData adData, AdEventType type, Map<ClickParam, Object> params) {
        reported.add(new Object[]{adData, type, params});
    }

    public void reportProgress(AdData adData, int progress) {
    }

    public void reportStatus(AdData adData, int status) {
    }

    public void report(AdData adData, AdEventType type, Map<String, String> params) {
        reported.add(new Object[]{adData, type, params});
    }
}
