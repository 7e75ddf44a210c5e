package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The user's balance and today's withdrawal cpm limit. */
public class PointInfo {
    @SerializedName("point")
    public int point;
    @SerializedName("money")
    public float money;
    /**
     * A double here, while money is a float.
     */
    @SerializedName("dailyWithdrawCpmLimit")
    public double dailyWithdrawCpmLimit;
}
