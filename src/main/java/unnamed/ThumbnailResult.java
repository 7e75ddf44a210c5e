package unnamed;

import android.graphics.Bitmap;

/**
 * A video's first frame, for its task to show.
 */
class ThumbnailResult implements Runnable {

    final VideoThumbnailTask task;
    final Bitmap bitmap;

    ThumbnailResult(VideoThumbnailTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.showThumbnail(bitmap);
    }
}
