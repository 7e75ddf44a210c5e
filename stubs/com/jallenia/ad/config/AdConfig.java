// Part of the stand-in for the app's ad module (com.jallenia.ad): the settings the app hands to the ad SDK.
package com.jallenia.ad.config;

public class AdConfig {

    private String channel;
    private boolean black;
    private boolean ascribeUser;
    private boolean compliant;
    private boolean compliantAdInit;
    private String oaid = "";
    private String model = "";
    private String deviceStartTime = "";
    private String ua = "";
    private String businessId = "";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public void setAscribeUser(boolean ascribeUser) {
        this.ascribeUser = ascribeUser;
    }

    public void setCompliant(boolean compliant) {
        this.compliant = compliant;
    }

    public void setCompliantAdInit(boolean compliantAdInit) {
        this.compliantAdInit = compliantAdInit;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDeviceStartTime(String deviceStartTime) {
        this.deviceStartTime = deviceStartTime;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
