package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Double mode: on (1) or off, and the seconds it has left. */
public class StartDoubleBean {
    /**
     * Only 1 means on. Any other value, 0 included when missing, reads as off.
     */
    @SerializedName("startDoublePoint")
    public int startDoublePoint;
    @SerializedName("leftSeconds")
    public int leftSeconds;
}
