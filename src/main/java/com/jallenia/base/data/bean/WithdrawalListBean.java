package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** One withdrawal amount on offer. */
public class WithdrawalListBean {
    /**
     * The strings start empty, so a field missing from the answer reads as an empty string rather
     * than null.
     */
    @SerializedName("isGet")
    public String isGet = "";
    /**
     * A missing value reads as false.
     */
    @SerializedName("isSelected")
    public boolean isSelected;
    @SerializedName("isNewUser")
    public String isNewUser = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("money")
    public String money = "";
    @SerializedName("uniqueCode")
    public String uniqueCode = "";
    /** The gold the amount takes. */
    @SerializedName("point")
    public int point;
    /** 1 when the amount needs a task done first. */
    @SerializedName("needFinishTask")
    public int needFinishTask;
    /** 1 when that task is done. */
    @SerializedName("hasTask")
    public int hasTask;
}
