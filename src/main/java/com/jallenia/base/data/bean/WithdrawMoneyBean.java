package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

/** The amounts the withdraw screen offers. */
public class WithdrawMoneyBean {
    @JsonName("withdrawMoneyList")
    public ArrayList<String> withdrawMoneyList = new ArrayList<>();
}
