package unnamed;

import com.norvabex.sspsdk.QyAdSlot;

/**
 * A loaded reward ad: its slot, orientation and ad.
 */
class RewardVideoContent {

    /**
     * All three fields are set once in the constructor and never change.
     */
    final QyAdSlot slot;
    final int orientation;
    final AdData adData;

    RewardVideoContent(QyAdSlot slot, int orientation, AdData adData) {
        this.slot = slot;
        this.orientation = orientation;
        this.adData = adData;
    }
}
