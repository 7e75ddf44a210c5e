package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** One day's steps in the step history. */
public class StepDataBean {
    @SerializedName("steps")
    public int steps;
    /**
     * Kept as the server's string and not parsed here.
     */
    @SerializedName("curDate")
    public String curDate = "";
}
