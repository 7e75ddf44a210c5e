/*
 * Gson fills these fields from the keys in each @SerializedName; the String fields start empty, so
 * an absent key leaves them empty rather than null, while ints default to 0.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The signed-in user as the server returns it at sign-in and the user store keeps it. */
public class UserBean {
    @SerializedName("token")
    public String token = "";
    @SerializedName("stepNumber")
    public int stepNumber;//今日已兑换的步数
    @SerializedName("point")
    public int point;
    @SerializedName("money")
    public float money;
    /**
     * The double-mode state as of sign-in; StartDoubleBean carries the same key when it is
     * requested later.
     */
    @SerializedName("startDoublePoint")
    public int startDoublePoint;
    @SerializedName("hasShowDoubleDialog")
    public int hasShowDoubleDialog;
    @SerializedName("hasWithdraw")
    public int hasWithdraw;
    @SerializedName("inviteCode")
    public String inviteCode = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("headimgurl")
    public String headimgurl = "";
    @SerializedName("bindWechat")
    public int bindWechat;
    @SerializedName("bindMobile")
    public int bindMobile;
    @SerializedName("isFilterPoint")
    public int isFilterPoint;
    @SerializedName("stepSalt")
    public String stepSalt = "";//加密上报步数的盐
}
