package com.jallenia.base.data.bean;

import unnamed.JsonName;

/**
 * A missing status reads as 0, meaning the target was not reached.
 */
public class StepClockinInfoBean {
    //0 未达标 1 未打卡 2 已打卡
    @JsonName("status")
    public int status;
    @JsonName("stepNumber")
    public int stepNumber;//计步接口 - 计步数
}
