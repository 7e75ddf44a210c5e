/*
 * Gson maps a draw result; the int codes default to 0 when missing, and drawValue stays null.
 */
package com.jallenia.base.data.bean;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LuckyCapsuleInfoBean {
    //状态：0 未找到， 1 找到，2 已领取
    @SerializedName("status")
    public int status;
    //翻倍：1 普通奖励，2 翻倍
    @SerializedName("multiple")
    public int multiple;
    @SerializedName("drawValue")
    public ArrayList<Integer> drawValue;
}
