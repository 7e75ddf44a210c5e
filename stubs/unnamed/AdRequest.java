package unnamed;

import com.norvabex.sspsdk.QyAdSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SSP ad server, an ad service that can't be had here. A request is answered at
 * once with the ads handed to serve() for its slot's code id (none: an empty answer).
 */
public class AdRequest {

    private static final Map<String, List<AdData>> served = new HashMap<>();

    /** The ads the server answers for this code id, first one first. */
    public static void serve(String codeId, List<AdData> ads) {
        served.put(codeId, new ArrayList<>(ads));
    }

    private final Builder builder;

    private AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void execute() {
        List<AdData> ads = served.get(builder.slot.getCodeId());
        builder.callback.onSuccess(new AdResponse(ads == null ? Collections.<AdData>emptyList() : ads));
    }

    public static class Builder {
        AdType adType;
        boolean enableCache;
        QyAdSlot slot;
        AdLoadCallback callback;

        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Builder setSlot(QyAdSlot slot) {
            this.slot = slot;
            return this;
        }

        public Builder setCallback(AdLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public AdRequest load() {
            return new AdRequest(this);
        }
    }
}
