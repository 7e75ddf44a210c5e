/*
 * Applies one volume to both channels of the wrapper's player, and does nothing if that player is
 * null when the task runs.
 */
package unnamed;

/**
 * Sets the player's volume on the player thread.
 */
class SetVolumeTask implements Runnable {

    final MediaPlayerWrapper wrapper;
    final float volume;

    SetVolumeTask(MediaPlayerWrapper wrapper, float volume) {
        this.wrapper = wrapper;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (wrapper.mediaPlayer != null) {
            wrapper.mediaPlayer.setVolume(volume, volume);
        }
    }
}
