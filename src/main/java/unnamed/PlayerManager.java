package unnamed;

/**
 * Holds the one media player video ads share.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();
    private MediaPlayerWrapper player;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        // Clears the reference after release, so a second call does nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
