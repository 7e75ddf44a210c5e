package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The ad switches for this device. */
public class AdSwitchBean {
    @JsonName("businessId")
    public int businessId;
    @JsonName("blackType")
    public int blackType;
    @JsonName("isBlack")
    public int isBlack;
    @JsonName("compliantAdInit")
    public int compliantAdInit;
    @JsonName("isCompliant")
    public int isCompliant;
    @JsonName("isAscribeUser")
    public String isAscribeUser;
    @JsonName("ascribeChannel")
    public String ascribeChannel;
}
