package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The balance after a withdrawal, and its note. */
public class ReceiveGoldData {
    @JsonName("point")
    public int point;
    @JsonName("money")
    public float money;
    @JsonName("tips")
    public String tips = "";
}
