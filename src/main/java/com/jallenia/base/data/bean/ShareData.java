package com.jallenia.base.data.bean;

/** A web page to share to WeChat: its address, title, description and picture. */
public class ShareData {
    /**
     * No SerializedName, and every field starts empty until set.
     */
    public String url = "";
    public String title = "";
    public String description = "";
    public String img_url = "";
}
