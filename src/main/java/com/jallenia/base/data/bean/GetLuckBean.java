package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** A turntable draw: the prize's slot, the gold paid, the new balance and the draws left. */
public class GetLuckBean {
    @JsonName("index")
    public int index;
    @JsonName("receivePoint")
    public int receivePoint;
    @JsonName("point")
    public int point;
    @JsonName("money")
    public float money;
    @JsonName("remainNumber")
    public int remainNumber;
}
