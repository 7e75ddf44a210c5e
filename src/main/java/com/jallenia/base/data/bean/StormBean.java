package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Progress of a run of levels or red envelopes. */
public class StormBean {
    /**
     * 0 when the key is missing.
     */
    @SerializedName("continuityNumber")
    public int continuityNumber;
}
