package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Gold paid by a reward request: the user's new balance and the reward's doubling secret. */
public class GetGoldBean {
    /**
     * The user's balance, with receivePoint the gold this reward paid.
     */
    @SerializedName("point")
    public int point;
    @SerializedName("money")
    public float money;
    @SerializedName("receivePoint")
    public int receivePoint;
    /**
     * Empty when the key is missing. An explicit JSON null still sets null.
     */
    @SerializedName("doublePointSecret")
    public String doublePointSecret = "";
    @SerializedName("accessDoublePoint")
    public int accessDoublePoint;
}
