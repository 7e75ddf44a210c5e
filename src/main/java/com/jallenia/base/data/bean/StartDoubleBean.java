package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Double mode: on (1) or off, and the seconds it has left. */
public class StartDoubleBean {
    @JsonName("startDoublePoint")
    public int startDoublePoint;
    @JsonName("leftSeconds")
    public int leftSeconds;
}
