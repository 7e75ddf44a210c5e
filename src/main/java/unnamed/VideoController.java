package unnamed;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.QyVideoPlayOption;

/**
 * The state of a video ad's playback: how it plays, its player state, position and progress.
 */
public class VideoController {

    final AdData adData;
    QyVideoPlayOption playOption;
    boolean muted;
    boolean showProgress;
    IQyBanner.IAdInteractionListener interactionListener;
    /**
     * state holds the last code passed to notifyState, and is 0 before the first call.
     */
    int state;
    int playPosition;
    int progress;

    public VideoController(AdData adData) {
        this.adData = adData;
    }

    public void setPlayOption(QyVideoPlayOption playOption) {
        this.playOption = playOption;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setInteractionListener(IQyBanner.IAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /** The player's state: 2 playing, 4 started, 5 paused, 11 complete, -1 error. */
    public void notifyState(int state) {
        // This only stores the code. Nothing here tells the interaction listener or the player.
        this.state = state;
    }

    public void setPlayPosition(int position) {
        this.playPosition = position;
    }

    public void updateProgress(int progress) {
        // The value is stored as given, with no range enforced.
        this.progress = progress;
    }
}
