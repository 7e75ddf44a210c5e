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
    /** The gold the amount takes. */
    @JsonName("point")
    public int point;
    /** 1 when the amount needs a task done first. */
    @JsonName("needFinishTask")
    public int needFinishTask;
    /** 1 when that task is done. */
    @JsonName("hasTask")
    public int hasTask;
}
