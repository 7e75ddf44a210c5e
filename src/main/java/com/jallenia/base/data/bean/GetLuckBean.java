package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** A turntable draw: the prize's slot, the gold paid, the new balance and the draws left. */
public class GetLuckBean {
    /**
     * Points into LuckBean.items, whose eight prizes run clockwise.
     */
    @SerializedName("index")
    public int index;
    @SerializedName("receivePoint")
    public int receivePoint;
    @SerializedName("point")
    public int point;
    @SerializedName("money")
    public float money;
    /**
     * Missing keys read 0.
     */
    @SerializedName("remainNumber")
    public int remainNumber;
}
