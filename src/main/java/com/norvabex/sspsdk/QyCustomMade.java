package com.norvabex.sspsdk;

/**
 * Values a host app customises; only the channel id is read.
 */
public class QyCustomMade {

    private final String channelId;

    public QyCustomMade(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
