/*
 * Gson fills these fields from the reply to queryWithdrawalResult; a field absent from the JSON
 * keeps its Java default, 0 for the ints and null for the two strings.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The state of the user's last withdrawal. */
public class WithdrawalResultBean {
    @SerializedName("withdrawStatus")
    public int withdrawStatus;
    @SerializedName("retryStatus")
    public int retryStatus;
    @SerializedName("isNeedApply")
    public int isNeedApply;
    @SerializedName("failReason")
    public String failReason;
    @SerializedName("showReason")
    public String showReason;
}
