/*
 * A Runnable that, when run, passes a stored error code and message to the banner listener held by
 * a BannerListenerDispatcher.
 */
package unnamed;

class BannerErrorRunnable implements Runnable {
    final BannerListenerDispatcher dispatcher;
    final int code;
    final String message;

    BannerErrorRunnable(BannerListenerDispatcher dispatcher, int code, String message) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        dispatcher.listener.onError(code, message);
    }
}
