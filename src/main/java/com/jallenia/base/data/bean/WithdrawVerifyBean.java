package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Whether the user may withdraw now. */
public class WithdrawVerifyBean {
    @JsonName("canWithdraw")
    public boolean canWithdraw;
}
