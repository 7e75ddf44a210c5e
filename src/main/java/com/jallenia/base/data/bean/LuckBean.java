package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

/** The turntable: the draws left today and its eight prizes, clockwise. */
public class LuckBean {
    @JsonName("remainNumber")
    public int remainNumber;
    @JsonName("items")
    public List<Item> items = new ArrayList<>();

    /** A prize: the gold it pays. */
    public static class Item {
        @JsonName("point")
        public int point;
    }
}
