package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/** The turntable: the draws left today and its eight prizes, clockwise. */
public class LuckBean {
    @SerializedName("remainNumber")
    public int remainNumber;
    /**
     * Order matters: the wheel lays the prizes out in list order, and GetLuckBean.index points
     * into it.
     */
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();

    /** A prize: the gold it pays. */
    public static class Item {
        @SerializedName("point")
        public int point;
    }
}
