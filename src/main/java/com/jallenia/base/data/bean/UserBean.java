package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The signed-in user as the server returns it at sign-in and the user store keeps it. */
public class UserBean {
    @JsonName("token")
    public String token = "";
    @JsonName("stepNumber")
    public int stepNumber;//今日已兑换的步数
    @JsonName("point")
    public int point;
    @JsonName("money")
    public float money;
    @JsonName("startDoublePoint")
    public int startDoublePoint;
    @JsonName("hasShowDoubleDialog")
    public int hasShowDoubleDialog;
    @JsonName("hasWithdraw")
    public int hasWithdraw;
    @JsonName("inviteCode")
    public String inviteCode = "";
    @JsonName("nickname")
    public String nickname = "";
    @JsonName("headimgurl")
    public String headimgurl = "";
    @JsonName("bindWechat")
    public int bindWechat;
    @JsonName("bindMobile")
    public int bindMobile;
    @JsonName("isFilterPoint")
    public int isFilterPoint;
    @JsonName("stepSalt")
    public String stepSalt = "";//加密上报步数的盐
}
