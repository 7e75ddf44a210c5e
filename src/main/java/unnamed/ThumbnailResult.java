package unnamed;

import android.graphics.Bitmap;

/**
 * A video's first frame, for its view to show.
 */
class ThumbnailResult implements Runnable {

    final VideoThumbnailView view;
    final Bitmap bitmap;

    ThumbnailResult(VideoThumbnailView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // This runs on the main thread via TaskDispatcher, where the view may be touched.
        view.showThumbnail(bitmap);
    }
}
