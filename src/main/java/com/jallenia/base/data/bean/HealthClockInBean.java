package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The health clock-in: days clocked in and the prompt shown. */
public class HealthClockInBean {
    /**
     * Empty rather than null when the key is missing.
     */
    @SerializedName("prompt")
    public String prompt = "";
    @SerializedName("days")
    public int days;
}
