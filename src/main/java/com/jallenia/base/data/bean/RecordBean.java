package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** One withdrawal in the user's record. */
public class RecordBean {
    @JsonName("createTime")
    public String createTime;
    @JsonName("money")
    public String money = "";
    @JsonName("withdrawStatus")
    public int withdrawStatus;
    @JsonName("uniqueCode")
    public String uniqueCode = "";
}
