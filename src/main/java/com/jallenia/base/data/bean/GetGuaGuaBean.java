package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** A scratch card's prize and the user's balance. */
public class GetGuaGuaBean {
    @JsonName("fishNum")
    public int fishNum;
    @JsonName("receivePoint")
    public int receivePoint;
    @JsonName("point")
    public int point;
    @JsonName("money")
    public float money;
}
