/*
 * Shows a video banner's first frame as its own background. VideoPlayer.bindAdData writes
 * videoPath; a ThumbnailResult posted through TaskDispatcher later calls showThumbnail on the main
 * thread. The style, noTitle and compact values are fixed when the view is made.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.norvabex.sspsdk.QyBannerStyle;

/**
 * The surface of a video banner's player: it shows the video's first frame until playback, and
 * passes render status (1 when shown) to its listener.
 */
public class VideoThumbnailView extends View {

    public interface Listener {
        void onStatus(Integer status);
    }

    final QyBannerStyle style;
    final boolean noTitle;
    final boolean compact;
    /**
     * Public and written directly by VideoPlayer.bindAdData, not through a setter.
     */
    public String videoPath;
    private VideoController videoController;
    private Listener listener;

    public VideoThumbnailView(Context context, QyBannerStyle style, boolean noTitle, boolean compact) {
        super(context);
        this.style = style;
        this.noTitle = noTitle;
        this.compact = compact;
    }

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void showThumbnail(Bitmap bitmap) {
        // A null bitmap changes nothing and sends no status.
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
            if (listener != null) {
                listener.onStatus(1);
            }
        }
    }

    public void release() {
        listener = null;
        // Clears the listener, so a frame that arrives after release is still drawn but no status
        // is reported.
        setBackground(null);
    }
}
