package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The user's balance and today's withdrawal cpm limit. */
public class PointInfo {
    @JsonName("point")
    public int point;
    @JsonName("money")
    public float money;
    @JsonName("dailyWithdrawCpmLimit")
    public double dailyWithdrawCpmLimit;
}
