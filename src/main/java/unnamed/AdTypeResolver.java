package unnamed;

/**
 * The union SDK ad type for a slot and ad code; without a mapping it is the given default.
 */
public class AdTypeResolver {

    private static final AdTypeResolver INSTANCE = new AdTypeResolver();

    public static AdTypeResolver getInstance() {
        return INSTANCE;
    }

    public int resolveAdType(String slotCodeId, String adCode, int defaultType) {
        // Every slot and ad code yields defaultType; both strings are ignored.
        return defaultType;
    }
}
