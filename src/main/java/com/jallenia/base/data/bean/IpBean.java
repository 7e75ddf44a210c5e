/*
 * Gson maps an IP lookup response; each String stays null if its key is absent.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

public class IpBean {

    @SerializedName("ip")
    public String ip;
    @SerializedName("businessId")
    public String businessId;
    @SerializedName("ipCity")
    public String ipCity;

}
