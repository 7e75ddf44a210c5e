package unnamed;

/**
 * The button animation states (see AbstractActionLayout.applyState) for a collapsed and an expanded layout.
 */
public class AdStateInfo {

    /**
     * The states are stored exactly as given and are never checked or changed here.
     */
    private final int collapsedState;
    private final int expandedState;

    public AdStateInfo(int collapsedState, int expandedState) {
        this.collapsedState = collapsedState;
        this.expandedState = expandedState;
    }

    public int getCollapsedState() {
        return collapsedState;
    }

    public int getExpandedState() {
        return expandedState;
    }
}
