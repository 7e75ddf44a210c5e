/*
 * Gson fills these public fields from the JSON keys named in each @SerializedName, so an absent
 * key leaves an int at 0 and a String at null.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The ad switches for this device. */
public class AdSwitchBean {
    @SerializedName("businessId")
    public int businessId;
    @SerializedName("blackType")
    public int blackType;
    @SerializedName("isBlack")
    public int isBlack;
    @SerializedName("compliantAdInit")
    public int compliantAdInit;
    @SerializedName("isCompliant")
    public int isCompliant;
    /**
     * Unlike the int switches above, this and ascribeChannel arrive as strings.
     */
    @SerializedName("isAscribeUser")
    public String isAscribeUser;
    @SerializedName("ascribeChannel")
    public String ascribeChannel;
}
