package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Scratch cards left today, whether today's cards are done, and the seconds until the next one. */
public class GuaGuaBean {
    @SerializedName("remainNumber")
    public int remainNumber;
    /**
     * A real boolean, unlike the int flags elsewhere. It is false when missing.
     */
    @SerializedName("todayComplete")
    public boolean todayComplete;
    /**
     * Missing keys read 0.
     */
    @SerializedName("timeSlot")
    public int timeSlot;
}
