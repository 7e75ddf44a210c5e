package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Whether the user's real name is verified. */
public class RealNameBean {
    @JsonName("verified")
    public boolean verified;
    @JsonName("hasReal")
    public Boolean hasReal;
}
