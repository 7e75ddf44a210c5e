package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/** The amounts the withdraw screen offers. */
public class WithdrawMoneyBean {
    /**
     * Amounts stay as strings. The list is empty, not null, when the key is missing.
     */
    @SerializedName("withdrawMoneyList")
    public ArrayList<String> withdrawMoneyList = new ArrayList<>();
}
