package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The page where the user signs the withdrawal contract. */
public class UserSignContractBean {
    @JsonName("url")
    public String url;
}
