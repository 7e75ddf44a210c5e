package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The state of the user's last withdrawal. */
public class WithdrawalResultBean {
    @JsonName("withdrawStatus")
    public int withdrawStatus;
    @JsonName("retryStatus")
    public int retryStatus;
    @JsonName("isNeedApply")
    public int isNeedApply;
    @JsonName("failReason")
    public String failReason;
    @JsonName("showReason")
    public String showReason;
}
