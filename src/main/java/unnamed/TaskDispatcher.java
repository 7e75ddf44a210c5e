package unnamed;

/**
 * Hands finished thumbnail loads back to the main thread.
 */
class TaskDispatcher {

    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    void dispatch(ThumbnailResult result) {
        // post always queues the result, even when dispatch is already on the main thread.
        ThreadHelper.getMainPoster().post(result);
    }
}
