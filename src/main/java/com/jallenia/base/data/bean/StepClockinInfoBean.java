package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A missing status reads as 0, meaning the target was not reached.
 */
public class StepClockinInfoBean {
    //0 未达标 1 未打卡 2 已打卡
    @SerializedName("status")
    public int status;
    @SerializedName("stepNumber")
    public int stepNumber;//计步接口 - 计步数
}
