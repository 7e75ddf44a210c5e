package unnamed;

/**
 * The kind of ad a request asks for.
 */
public enum AdType {
    /**
     * valueOf matches these exact names, so renaming a constant changes the strings it accepts.
     */
    BANNER, FULL_SCREEN, REWARD, ROLL, UNKNOW
}
