package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The user's race entries: yesterday's, today's and tomorrow's status. */
public class RaceBean {
    @JsonName("todayStatus")
    public int todayStatus;
    @JsonName("tomorrowStatus")
    public int tomorrowStatus;
    @JsonName("yesterdayStatus")
    public int yesterdayStatus;
}
