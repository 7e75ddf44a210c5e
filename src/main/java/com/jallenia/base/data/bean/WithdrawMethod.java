package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** How the user withdraws, and the test countdown. */
public class WithdrawMethod {
    /**
     * Missing keys read 0.
     */
    @SerializedName("withdrawMethod")
    public int withdrawMethod;
    @SerializedName("testWithdrawCountdown")
    public int testWithdrawCountdown;
}
