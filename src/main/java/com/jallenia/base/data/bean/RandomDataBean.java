package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** One random item on the home screen: a point, a level or an h5 game. */
public class RandomDataBean {
    @SerializedName("status")
    public int status;
    @SerializedName("point")
    public int point;
    /**
     * Missing keys read 0.
     */
    @SerializedName("randomType")
    public int randomType;
    @SerializedName("h5Type")
    public int h5Type;
}
