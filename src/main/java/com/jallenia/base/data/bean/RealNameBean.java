package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The user's real name as the withdrawal screens check it. */
public class RealNameBean {
    /** True while the real name is still to be verified: the withdrawal screen asks for it then. */
    @SerializedName("verified")
    public boolean verified;
    /** Whether the server keeps a real name for the user. */
    @SerializedName("hasReal")
    public Boolean hasReal;
}
