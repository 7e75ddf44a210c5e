/*
 * Takes a view's videoPath, grabs a sync frame near time 0 with MediaMetadataRetriever, shrinks it
 * so its longer side is at most 512 pixels, and hands a ThumbnailResult to TaskDispatcher.
 * Extraction failures are printed and leave the bitmap null, which is still dispatched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.Hashtable;

class VideoThumbnailLoader implements Runnable {
    final VideoThumbnailView view;

    VideoThumbnailLoader(VideoThumbnailView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A null path throws inside the try below and is caught as a RuntimeException, giving a
        // null bitmap.
        String videoPath = view.videoPath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;

        try {
            try {
                // These schemes use the overload with an empty header map; any other string is
                // treated as a local path.
                if(videoPath.startsWith("http://") || videoPath.startsWith("https://") || videoPath.startsWith("widevine://")) {
                    retriever.setDataSource(videoPath, new Hashtable<>());
                } else {
                    retriever.setDataSource(videoPath);
                }

                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        } finally {
            try {
                // Releasing in finally frees the retriever whether or not extraction threw.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }

        // Scale down the bitmap if it's too large.
        if(bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Example: 1920x1080 gives max 1920, scale about 0.2667, so the result is 512x288.
            int max = Math.max(width, height);
            if(max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        }

        // A null bitmap is dispatched too, so the receiver must handle it.
        TaskDispatcher.getInstance().dispatch(new ThumbnailResult(view, bitmap));
    }
}
