package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** One withdrawal amount on offer. */
public class WithdrawalListBean {
    @JsonName("isGet")
    public String isGet = "";
    @JsonName("isSelected")
    public boolean isSelected;
    @JsonName("isNewUser")
    public String isNewUser = "";
    @JsonName("type")
    public String type = "";
    @JsonName("money")
    public String money = "";
    @JsonName("uniqueCode")
    public String uniqueCode = "";
}
