package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The SDK's threads: one for player timeouts, one for the media player, and posters to the main thread.
 */
public class ThreadHelper {

    private static HandlerThread timerThread;
    private static HandlerThread playerThread;
    private static final Handler mainPoster = new Handler(Looper.getMainLooper());
    /**
     * This always posts, even from the main thread, so a command never runs inline in the caller.
     */
    private static final Executor uiPoster = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainPoster.post(command);
        }
    };

    /**
     * synchronized so that concurrent first calls create one thread. Nothing here quits either
     * thread, so each looper lasts for the process.
     */
    public static synchronized Looper getTimerLooper() {
        if (timerThread == null) {
            timerThread = new HandlerThread("ssp_timer");
            timerThread.start();
        }
        return timerThread.getLooper();
    }

    public static synchronized Looper getPlayerLooper() {
        if (playerThread == null) {
            playerThread = new HandlerThread("ssp_player");
            playerThread.start();
        }
        return playerThread.getLooper();
    }

    /** Runs posted tasks on the main thread. */
    public static Handler getMainPoster() {
        return mainPoster;
    }

    public static Executor getUiPoster() {
        return uiPoster;
    }
}
