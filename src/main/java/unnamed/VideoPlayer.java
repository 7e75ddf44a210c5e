/*
 * Holds a video ad's player state: the bound ad, its source, the prepared and play-when-ready
 * flags, the state and a loop count. bindAdData takes the creative's "videoUrl" as the only source
 * and gives it to the thumbnail view. restartPlayback clears the prepared flag and the state, so
 * playback is prepared again from the start.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A video ad's player view: it holds the thumbnail view and the player state MediaPlayerWrapper drives.
 */
public class VideoPlayer extends FrameLayout {

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    final AtomicBoolean prepared = new AtomicBoolean(false);
    /**
     * Starts true, so playback is wanted as soon as the player is prepared unless something clears
     * it.
     */
    final AtomicBoolean playWhenReady = new AtomicBoolean(true);
    AdData adItem;
    int state;
    int loopCount;
    CancellationSignal preloader;
    String currentSource;
    VideoSizeListener videoSizeListener;
    private VideoThumbnailView thumbnailView;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbnailView(VideoThumbnailView thumbnailView) {
        this.thumbnailView = thumbnailView;
        // Each call adds the view as a new child filling the whole player; an earlier thumbnail
        // view is not removed.
        addView(thumbnailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindAdData(AdData adData) {
        this.adItem = adData;
        this.currentSource = adData.getCreative().optString("videoUrl");
        // Call setThumbnailView first: a thumbnail view set after binding never receives this
        // path, because setThumbnailView does not copy it.
        if (thumbnailView != null) {
            thumbnailView.videoPath = currentSource;
        }
    }

    void onStateChanged(int state) {
        this.state = state;
    }

    void restartPlayback() {
        prepared.set(false);
        // Back to 0, the value the field has before any state change.
        state = 0;
    }

    /** Tries another source after a failure; this player has only one, so there is none. */
    static boolean tryFallback(VideoPlayer player, String failedSource, AdEventType event) {
        return false;
    }
}
