package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** A scratch card's prize and the user's balance. */
public class GetGuaGuaBean {
    /**
     * Missing keys read 0.
     */
    @SerializedName("fishNum")
    public int fishNum;
    @SerializedName("receivePoint")
    public int receivePoint;
    @SerializedName("point")
    public int point;
    /**
     * A float, as in the other balance beans.
     */
    @SerializedName("money")
    public float money;
}
