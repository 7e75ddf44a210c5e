package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The page where the user signs the withdrawal contract. */
public class UserSignContractBean {
    @SerializedName("url")
    public String url;
}
