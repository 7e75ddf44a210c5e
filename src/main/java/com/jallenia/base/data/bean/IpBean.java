package com.jallenia.base.data.bean;

import unnamed.JsonName;

/**
 * Not Serializable, unlike AppConfig; all fields stay null when absent.
 */
public class IpBean {

    @JsonName("ip")
    public String ip;
    @JsonName("businessId")
    public String businessId;
    @JsonName("ipCity")
    public String ipCity;

}
