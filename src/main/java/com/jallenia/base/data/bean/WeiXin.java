package com.jallenia.base.data.bean;

/** A WeChat response posted on EventBus: its command type, error code, auth code and state. */
public class WeiXin {
    /**
     * Final, so the response reaches every subscriber as posted.
     */
    public final int type;
    public final int errCode;
    public final String code;
    public final String state;

    public WeiXin(int type, int errCode, String code, String state) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
        this.state = state;
    }
}
