package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Scratch cards left today, whether today's cards are done, and the seconds until the next one. */
public class GuaGuaBean {
    @JsonName("remainNumber")
    public int remainNumber;
    @JsonName("todayComplete")
    public boolean todayComplete;
    @JsonName("timeSlot")
    public int timeSlot;
}
