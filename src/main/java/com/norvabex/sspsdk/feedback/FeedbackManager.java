package com.norvabex.sspsdk.feedback;

/**
 * Told of each reward video request before it is sent; it does nothing with it.
 */
public class FeedbackManager {

    private static final FeedbackManager INSTANCE = new FeedbackManager();

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    public void onRewardVideoRequest() {
    }
}
