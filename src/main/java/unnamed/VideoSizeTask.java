package unnamed;

/**
 * Lays the player out again once the video's size is known.
 */
class VideoSizeTask implements Runnable {

    final PlayerStateAdapter adapter;
    final int width;
    final int height;

    VideoSizeTask(PlayerStateAdapter adapter, int width, int height) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // This only requests a layout, and width and height are not applied here. requestLayout
        // belongs on the main thread, so run this task there.
        adapter.player.requestLayout();
    }
}
