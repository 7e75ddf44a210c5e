package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** One day's steps in the step history. */
public class StepDataBean {
    @JsonName("steps")
    public int steps;
    @JsonName("curDate")
    public String curDate = "";
}
