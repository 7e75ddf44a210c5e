package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Gold paid by a level, random point or game reward, with its doubling secret. */
public class BarrierBean {
    @JsonName("point")
    public int point;
    @JsonName("money")
    public float money;
    @JsonName("receivePoint")
    public int receivePoint;
    @JsonName("doublePointSecret")
    public String doublePointSecret = "";
    @JsonName("accessDoublePoint")
    public int accessDoublePoint;
}
