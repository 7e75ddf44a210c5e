package unnamed;

/**
 * Receives one value.
 */
public interface ValueCallback<T> {
    /**
     * This is called with one value. Nothing here keeps value from being null.
     */
    void onValue(T value);
}
