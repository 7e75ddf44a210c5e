package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Gold paid by a level, random point or game reward, with its doubling secret. */
public class BarrierBean {
    @SerializedName("point")
    public int point;
    /**
     * A float, so cash amounts can pick up rounding.
     */
    @SerializedName("money")
    public float money;
    @SerializedName("receivePoint")
    public int receivePoint;
    /**
     * Empty rather than null when the key is missing. An explicit JSON null still sets null.
     */
    @SerializedName("doublePointSecret")
    public String doublePointSecret = "";
    @SerializedName("accessDoublePoint")
    public int accessDoublePoint;
}
