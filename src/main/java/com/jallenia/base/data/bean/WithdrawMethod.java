package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** How the user withdraws, and the test countdown. */
public class WithdrawMethod {
    @JsonName("withdrawMethod")
    public int withdrawMethod;
    @JsonName("testWithdrawCountdown")
    public int testWithdrawCountdown;
}
