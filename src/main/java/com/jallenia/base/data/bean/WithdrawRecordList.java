package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/** A page of the user's withdrawal record. */
public class WithdrawRecordList {
    /**
     * Gson leaves this null when the answer has no list field.
     */
    @SerializedName("list")
    public List<RecordBean> list;
}
