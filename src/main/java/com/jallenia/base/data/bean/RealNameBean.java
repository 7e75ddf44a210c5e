package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The user's real name as the withdrawal screens check it. */
public class RealNameBean {
    /** True while the real name is still to be verified: the withdrawal screen asks for it then. */
    @JsonName("verified")
    public boolean verified;
    /** Whether the server keeps a real name for the user. */
    @JsonName("hasReal")
    public Boolean hasReal;
}
