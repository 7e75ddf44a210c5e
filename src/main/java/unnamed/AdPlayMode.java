package unnamed;

/**
 * How a full-screen ad plays; in the auto-open portrait mode its landing page can be dragged taller.
 */
public enum AdPlayMode {
    /**
     * The sole constant, so every switch over this enum meets only this case.
     */
    QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN
}
