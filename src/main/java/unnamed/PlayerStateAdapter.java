package unnamed;

/**
 * Passes MediaPlayerWrapper's events to a VideoPlayer.
 */
class PlayerStateAdapter implements PlayerListener {

    /**
     * Set once at construction; the events are passed on to this player.
     */
    final VideoPlayer player;

    PlayerStateAdapter(VideoPlayer player) {
        this.player = player;
    }
}
