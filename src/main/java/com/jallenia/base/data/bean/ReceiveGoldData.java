package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The balance after a withdrawal, and its note. */
public class ReceiveGoldData {
    @SerializedName("point")
    public int point;
    @SerializedName("money")
    public float money;
    /**
     * Empty rather than null when the key is missing.
     */
    @SerializedName("tips")
    public String tips = "";
}
