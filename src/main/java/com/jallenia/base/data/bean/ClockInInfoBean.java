package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The current clock-in period, whether it is open, and its reward. */
public class ClockInInfoBean {
    /**
     * 0 when missing, read as closed, as in AccessBean.
     */
    @SerializedName("access")
    public int access;
    /**
     * Missing keys read 0.
     */
    @SerializedName("currentClockInType")
    public int currentClockInType;
    @SerializedName("isOvertime")
    public int isOvertime;
    @SerializedName("point")
    public int point;
    @SerializedName("timeSlot")
    public int timeSlot;
}
