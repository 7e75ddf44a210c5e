package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

/** A page of the user's withdrawal record. */
public class WithdrawRecordList {
    @JsonName("list")
    public List<RecordBean> list;
}
