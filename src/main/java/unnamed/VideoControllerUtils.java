package unnamed;

/**
 * Pauses a video ad when it is tapped (state 5).
 */
public class VideoControllerUtils {

    public static void pauseVideoOnClick(VideoController controller) {
        // A null controller is skipped, so a tap before one is bound does nothing.
        if (controller != null) {
            controller.notifyState(5);
        }
    }
}
