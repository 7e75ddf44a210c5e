package unnamed;

import java.util.List;

/**
 * The ad server's answer to a request: its ads, first one first.
 */
public class AdResponse {

    /**
     * Kept as passed, not copied; a caller taking the first ad must handle an empty list.
     */
    private final List<AdData> adList;

    public AdResponse(List<AdData> adList) {
        this.adList = adList;
    }

    public List<AdData> getAdList() {
        return adList;
    }
}
