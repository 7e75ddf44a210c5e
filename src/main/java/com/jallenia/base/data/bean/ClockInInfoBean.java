package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The current clock-in period, whether it is open, and its reward. */
public class ClockInInfoBean {
    @JsonName("access")
    public int access;
    @JsonName("currentClockInType")
    public int currentClockInType;
    @JsonName("isOvertime")
    public int isOvertime;
    @JsonName("point")
    public int point;
    @JsonName("timeSlot")
    public int timeSlot;
}
