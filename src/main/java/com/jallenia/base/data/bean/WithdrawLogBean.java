/*
 * Gson fills these fields from the JSON keys in each @SerializedName; the String fields start
 * empty, so an absent key leaves them empty rather than null.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The user's last withdrawal application. */
public class WithdrawLogBean {
    @SerializedName("withdrawStatus")
    public int withdrawStatus;
    @SerializedName("retryStatus")
    public int retryStatus;
    @SerializedName("applyFailReason")
    public String applyFailReason = "";
    @SerializedName("failReason")
    public String failReason = "";
    @SerializedName("realName")
    public String realName = "";
    @SerializedName("mobile")
    public String mobile = "";
    @SerializedName("idCardNo")
    public String idCardNo = "";
    /**
     * A long, so ids past the int range still fit.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("withdrawMoney")
    public String withdrawMoney = "";
}
