package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Whether the user may withdraw now. */
public class WithdrawVerifyBean {
    /**
     * A missing field leaves this false, Java's default for boolean.
     */
    @SerializedName("canWithdraw")
    public boolean canWithdraw;
}
