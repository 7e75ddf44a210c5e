package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The user's race entries: yesterday's, today's and tomorrow's status. */
public class RaceBean {
    /**
     * Missing statuses read 0.
     */
    @SerializedName("todayStatus")
    public int todayStatus;
    @SerializedName("tomorrowStatus")
    public int tomorrowStatus;
    @SerializedName("yesterdayStatus")
    public int yesterdayStatus;
}
