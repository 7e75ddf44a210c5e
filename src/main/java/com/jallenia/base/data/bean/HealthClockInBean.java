package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The health clock-in: days clocked in and the prompt shown. */
public class HealthClockInBean {
    @JsonName("prompt")
    public String prompt = "";
    @JsonName("days")
    public int days;
}
