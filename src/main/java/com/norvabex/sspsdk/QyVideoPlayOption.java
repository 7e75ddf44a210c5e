package com.norvabex.sspsdk;

/**
 * When a video ad plays by itself.
 */
public enum QyVideoPlayOption {
    ALWAYS
}
