/*
 * Wraps an Android MediaPlayer so that control calls are posted to one handler on ThreadHelper's
 * player looper, where the player itself is created, while position and duration are read directly
 * on the calling thread. The player's callbacks come back to this object, which posts state
 * changes, size changes and errors to the PlayerStateAdapter's player through ThreadHelper's main
 * poster. A second handler on the timer looper puts a time limit on preparation and on buffering
 * stalls and turns an overrun into an error with code -110. Posts run in order, so calls made
 * after construction see the created player.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

class MediaPlayerWrapper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Set by setDataSource on the caller's thread and used only to tag log messages; it stays 0
     * until then.
     */
    int playerId = 0;
    /**
     * Null until the posted createPlayer task runs, and null again after release; posted tasks use
     * it on the player handler, while getCurrentPosition and getDuration read it from the caller's
     * thread.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Every callback casts this to PlayerStateAdapter inside the posted task, so a listener of
     * another type throws there; a null listener makes callbacks skip the posted state updates.
     */
    private PlayerListener listener = null;
    /**
     * Set by handleTimeout and cleared when setDataSource starts a new preparation; while it is
     * set, onPrepared ignores a late preparation, so a timed-out source does not also report
     * ready.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    private final Handler playerHandler;
    /**
     * Static, so one setTimeout call changes the delay for every wrapper; it is read when a
     * timeout message is scheduled, so messages already queued keep their old delay.
     */
    private static int timeoutMs = 20_000;
    // Message 110 fires when preparing or buffering takes longer than timeoutMs
    private final Handler timeoutHandler = new Handler(ThreadHelper.getTimerLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 110) {
                handleTimeout(MediaPlayerWrapper.this);
            }
        }
    };

    /**
     * Runs on the timer looper when message 110 fires: marks the wrapper timed out and reports
     * what -110, extra 0 through onError, which maps that code to the timeout event.
     */
    static void handleTimeout(MediaPlayerWrapper mediaPlayerWrapper) {
        mediaPlayerWrapper.timedOut.set(true);
        mediaPlayerWrapper.onError(mediaPlayerWrapper.mediaPlayer, -110, 0);
    }

    /**
     * Creating the MediaPlayer is only posted, so right after construction mediaPlayer is still
     * null and getDuration returns 0; later posted calls run after it on the same handler and see
     * the player.
     */
    MediaPlayerWrapper(PlayerListener l) {
        this.listener = l;
        this.playerHandler = new Handler(ThreadHelper.getPlayerLooper());
        this.createPlayer();
    }

    /**
     * Runs on the player handler and registers this object for all six callback types, so prepare,
     * completion, buffering, error, info and size events reach the methods below.
     */
    private void createPlayer() {
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaPlayerWrapper.this.mediaPlayer = new MediaPlayer();
                MediaPlayerWrapper.this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                MediaPlayerWrapper.this.mediaPlayer.setScreenOnWhilePlaying(true);
                MediaPlayerWrapper.this.mediaPlayer.setOnPreparedListener(MediaPlayerWrapper.this);
                MediaPlayerWrapper.this.mediaPlayer.setOnCompletionListener(MediaPlayerWrapper.this);
                MediaPlayerWrapper.this.mediaPlayer.setOnBufferingUpdateListener(MediaPlayerWrapper.this);
                MediaPlayerWrapper.this.mediaPlayer.setOnErrorListener(MediaPlayerWrapper.this);
                MediaPlayerWrapper.this.mediaPlayer.setOnInfoListener(MediaPlayerWrapper.this);
                MediaPlayerWrapper.this.mediaPlayer.setOnVideoSizeChangedListener(MediaPlayerWrapper.this);
            }
        });
    }

    /**
     * Runs at once on the caller's thread, before any posted work, so a pending timeout cannot
     * fire after reset, stop or release.
     */
    private void cancelTimeout() {
        if (this.timeoutHandler.hasMessages(110)) {
            this.timeoutHandler.removeMessages(110);
        }

    }

    /**
     * A null surface is passed straight through to MediaPlayer.setSurface; failures are only
     * logged and never reach onError.
     */
    void setSurface(final Surface s) {
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        MediaPlayerWrapper.this.mediaPlayer.setSurface(s);
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", start: ", e);
                }

            }
        });
    }

    /**
     * Exceptions from start, pause, reset, seekTo, setDataSource and prepareAsync are logged and
     * turned into onError with what -1 and extra 0, which reports an HTTP error event unless a
     * fallback source is tried.
     */
    void start() {
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        MediaPlayerWrapper.this.mediaPlayer.start();
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", start: ", e);
                    MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                }

            }
        });
    }

    void pause() {
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        MediaPlayerWrapper.this.mediaPlayer.pause();
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", start: ", e);
                    MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * Reads the field once into a local so that the null check and the call use the same player;
     * it returns 0 if the player is missing or the call throws, so 0 can also mean unknown.
     */
    int getCurrentPosition() {
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (Exception e) {
            AdLogger.log("ssp_media", this.playerId + ", getCurrentPosition: ", e);
        }

        return 0;
    }

    /**
     * Same pattern as getCurrentPosition: 0 comes back for a missing player or a failed call, not
     * only for a zero-length source.
     */
    int getDuration() {
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                return player.getDuration();
            }
        } catch (Exception e) {
            AdLogger.log("ssp_media", this.playerId + ", getDuration: ", e);
        }

        return 0;
    }

    /**
     * The timeout is cancelled at once on the caller's thread, before the posted release runs.
     */
    void release() {
        this.cancelTimeout();
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // There is no null check here, so a second release throws; the exception is
                    // only logged, and the field is still set to null below.
                    MediaPlayerWrapper.this.mediaPlayer.setSurface(null);
                    MediaPlayerWrapper.this.mediaPlayer.release();
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", release: ", e);
                }

                // Clearing the field makes later tasks that check for null skip their player call.
                MediaPlayerWrapper.this.mediaPlayer = null;
            }
        });
    }

    void reset() {
        this.cancelTimeout();
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        MediaPlayerWrapper.this.mediaPlayer.reset();
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", reset: ", e);
                    MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * Unlike start or pause, a failure here is only logged and never reaches onError, so it does
     * not change the player state.
     */
    void stop() {
        this.cancelTimeout();
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaPlayerWrapper.this.mediaPlayer.stop();
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", stop: ", e);
                }

            }
        });
    }

    /**
     * playerId is stored and logged at once while the loading is posted; the request carries a
     * User-Agent header built from DeviceInfoProvider's user agent plus a player version suffix.
     */
    void setDataSource(final int playerId, @NonNull final String s) {
        this.playerId = playerId;
        AdLogger.log("ssp_player", playerId + ", data: " + s, null);
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("User-Agent", DeviceInfoProvider.getInstance().getUserAgent() + ";QYPlayer/Android/" + DeviceInfoProvider.getInstance().getVersion());
                        MediaPlayerWrapper.this.mediaPlayer.setDataSource(AppHolder.INSTANCE.getApplication(), Uri.parse(s), headers);
                        // Preparation is asynchronous: onPrepared arrives later through the
                        // listener set in createPlayer.
                        MediaPlayerWrapper.this.mediaPlayer.prepareAsync();
                        // The flag is cleared and any earlier timeout removed before a new one is
                        // scheduled, so a leftover timeout from a previous source cannot fail this
                        // one; with the default 20_000 ms, no onPrepared within 20 seconds leads
                        // to handleTimeout.
                        MediaPlayerWrapper.this.timedOut.set(false);
                        MediaPlayerWrapper.this.timeoutHandler.removeMessages(110);
                        MediaPlayerWrapper.this.timeoutHandler.sendEmptyMessageDelayed(110, MediaPlayerWrapper.timeoutMs);
                    } else {
                        // Reached when release has already cleared the player, and reported like a
                        // failed load.
                        MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", playerId + ", setDataSource: ", e);
                    MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * Unlike setDataSource, this starts no timeout and does not clear timedOut, so after an
     * earlier timeout the resulting onPrepared is ignored.
     */
    public void prepareAsync() {
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        MediaPlayerWrapper.this.mediaPlayer.prepareAsync();
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", prepareAsync: ", e);
                    MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                }

            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Everything is skipped once the timeout has fired; otherwise the timeout is cancelled
        // before the state change is posted.
        if (this.listener != null && !this.timedOut.get()) {
            this.timeoutHandler.removeMessages(110);
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    PlayerStateAdapter adapter = (PlayerStateAdapter) MediaPlayerWrapper.this.listener;
                    // prepared is set even when state 5 stops the state change below.
                    adapter.player.prepared.set(true);
                    adapter.player.adItem.getAdId();
                    int previousState = adapter.player.state;
                    // State 5 is left as it is; from any other state the player reports 2, then 3
                    // as a second change when playWhenReady is set. Example: state 1 with
                    // playWhenReady true gives onStateChanged(2) and then onStateChanged(3).
                    if (adapter.player.state != 5) {
                        adapter.player.state = 2;
                        adapter.player.onStateChanged(adapter.player.state);
                        if (adapter.player.playWhenReady.get()) {
                            adapter.player.state = 3;
                            adapter.player.onStateChanged(adapter.player.state);
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.listener != null) {
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    PlayerStateAdapter adapter = (PlayerStateAdapter) MediaPlayerWrapper.this.listener;
                    // Two changes are reported in a row: 8, then 9 when loopCount is above 0, or
                    // 11 otherwise. Example: loopCount 2 yields 8 then 9, and loopCount 0 yields 8
                    // then 11; loopCount is only read here.
                    adapter.player.state = 8;
                    adapter.player.onStateChanged(adapter.player.state);
                    adapter.player.adItem.getAdId();
                    if (adapter.player.loopCount > 0) {
                        adapter.player.state = 9;
                    } else {
                        adapter.player.state = 11;
                    }

                    adapter.player.onStateChanged(adapter.player.state);
                }
            });
        }

    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.listener != null) {
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    PlayerStateAdapter adapter = (PlayerStateAdapter) MediaPlayerWrapper.this.listener;
                    adapter.player.adItem.getAdId();
                    int previousState = adapter.player.state;
                    // Rendering start sets state 4; buffering start sets 6, or 7 from states 5 or 7;
                    // buffering end returns 6 to 4 and 7 to 5; other codes change no state.
                    if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            if (adapter.player.state != 5 && adapter.player.state != 7) {
                                adapter.player.state = 6;
                                adapter.player.adItem.getAdId();
                            } else {
                                adapter.player.state = 7;
                                adapter.player.adItem.getAdId();
                            }

                            adapter.player.onStateChanged(adapter.player.state);
                        } else if (what != MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            if (what != MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                                adapter.player.adItem.getAdId();
                            } else {
                                adapter.player.adItem.getAdId();
                            }
                        } else {
                            // The two checks run one after the other, but a state moved from 6 to
                            // 4 no longer matches 7, so at most one change is reported.
                            if (adapter.player.state == 6) {
                                adapter.player.state = 4;
                                adapter.player.onStateChanged(adapter.player.state);
                                adapter.player.adItem.getAdId();
                            }

                            if (adapter.player.state == 7) {
                                adapter.player.state = 5;
                                adapter.player.onStateChanged(adapter.player.state);
                                adapter.player.adItem.getAdId();
                            }
                        }
                    } else {
                        adapter.player.state = 4;
                        adapter.player.onStateChanged(adapter.player.state);
                        adapter.player.adItem.getAdId();
                    }

                }
            });
        }

        // Runs on the callback thread whether or not a listener is set, so a buffering stall
        // longer than timeoutMs fires message 110 and a timeout error. A buffering start does not
        // remove earlier messages, while a buffering end removes all of them.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            this.timeoutHandler.sendEmptyMessageDelayed(110, timeoutMs);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            this.timeoutHandler.removeMessages(110);
        }

        return false;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        if (this.listener != null) {
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    PlayerStateAdapter adapter = (PlayerStateAdapter) MediaPlayerWrapper.this.listener;
                    AdLogger.log("ssp_player", adapter.player.adItem.getAdId() + ", onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra, null);
                    // Errors with what or extra equal to -38 are dropped entirely: no event, no
                    // fallback and no state change.
                    if (what != -38 && extra != -38) {
                        // Any other code is reported as an HTTP failure event by default.
                        AdEventType errorEvent = AdEventType.AD_EVENT_FAILURE_HTTP_ERROR;
                        // Only what -110, which the internal timeout sends, maps to the timeout
                        // event.
                        if (what == -110) {
                            errorEvent = AdEventType.AD_EVENT_FAILURE_TIMEOUT;
                        }

                        // The preloader is cancelled before tryFallback is asked to switch away
                        // from currentSource with the same event.
                        if (adapter.player.preloader != null) {
                            adapter.player.preloader.cancel();
                        }

                        // With no preloader, or when tryFallback returns false, the player goes to
                        // state -1 and the event is reported with pec and pem set to what and
                        // extra; otherwise playback restarts and nothing is reported. Example: a
                        // timeout gives the timeout event with pec "-110" and pem "0".
                        if (adapter.player.preloader == null || !VideoPlayer.tryFallback(adapter.player, adapter.player.currentSource, errorEvent)) {
                            adapter.player.state = -1;
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("pec", String.valueOf(what));
                            eventParams.put("pem", String.valueOf(extra));
                            AdEventManager.getInstance().report(adapter.player.adItem, errorEvent, eventParams);
                            adapter.player.onStateChanged(adapter.player.state);
                        } else {
                            adapter.player.restartPlayback();
                        }
                    }

                }
            });
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    void seekTo(final long position) {
        this.playerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlayerWrapper.this.mediaPlayer != null) {
                        // The two-argument seekTo exists from API 26 on. Older versions cast
                        // position to int, which truncates values above Integer.MAX_VALUE.
                        if (Build.VERSION.SDK_INT >= 26) {
                            MediaPlayerWrapper.this.mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            MediaPlayerWrapper.this.mediaPlayer.seekTo((int) position);
                        }
                    }
                } catch (Exception e) {
                    AdLogger.log("ssp_media", MediaPlayerWrapper.this.playerId + ", start: ", e);
                    MediaPlayerWrapper.this.onError(MediaPlayerWrapper.this.mediaPlayer, -1, 0);
                }

            }
        });
    }

    /**
     * SetVolumeTask runs on the player handler like the other operations, so it takes effect after
     * calls posted before it.
     */
    void setVolume(float volume) {
        this.playerHandler.post(new SetVolumeTask(this, volume));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (this.listener != null) {
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    ((PlayerStateAdapter) MediaPlayerWrapper.this.listener).player.adItem.getAdId();
                }
            });
        }

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        if (this.listener != null) {
            ThreadHelper.getMainPoster().post(new Runnable() {
                @Override
                public void run() {
                    PlayerStateAdapter adapter = (PlayerStateAdapter) MediaPlayerWrapper.this.listener;
                    // The direct size listener is called first on the main poster, and
                    // VideoSizeTask is then handed to the UI poster with the same width and
                    // height.
                    if (adapter.player.videoSizeListener != null) {
                        adapter.player.videoSizeListener.onVideoSizeChanged(width, height);
                    }

                    ThreadHelper.getUiPoster().execute(new VideoSizeTask(adapter, width, height));
                    adapter.player.adItem.getAdId();
                }
            });
        }

    }

    /**
     * Values of 0 or below are ignored and keep the previous delay; a positive value applies to
     * every wrapper from its next scheduled timeout on.
     */
    void setTimeout(int timeout) {
        if (timeout > 0) {
            timeoutMs = timeout;
        }

    }
}
