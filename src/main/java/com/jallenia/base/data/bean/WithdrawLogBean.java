package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The user's last withdrawal application. */
public class WithdrawLogBean {
    @JsonName("withdrawStatus")
    public int withdrawStatus;
    @JsonName("retryStatus")
    public int retryStatus;
    @JsonName("applyFailReason")
    public String applyFailReason = "";
    @JsonName("failReason")
    public String failReason = "";
    @JsonName("realName")
    public String realName = "";
    @JsonName("mobile")
    public String mobile = "";
    @JsonName("idCardNo")
    public String idCardNo = "";
    @JsonName("id")
    public long id;
    @JsonName("withdrawMoney")
    public String withdrawMoney = "";
}
