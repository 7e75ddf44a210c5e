package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Gold paid by a reward request: the user's new balance and the reward's doubling secret. */
public class GetGoldBean {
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
