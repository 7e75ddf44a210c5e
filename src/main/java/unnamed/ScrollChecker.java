package unnamed;

/**
 * Whether a drag may move a container up or down.
 */
public interface ScrollChecker {
    /**
     * isUpward true asks about an upward drag; false blocks that direction.
     */
    boolean canMoveInDirection(boolean isUpward);
}
