package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/** The earn tab: the sign-in run, the sport clock-in tasks, the newbie and the daily tasks. */
public class EarnGoldBean {
    @SerializedName("continuityDays")
    public int continuityDays;//连续签到天数
    /**
     * The existing note reads 0 as not doubled and 1 as doubled.
     */
    @SerializedName("doubleSigned")
    public int doubleSigned;//今日签到是否已翻倍 0 否 1 是
    /**
     * Empty when the key is missing. An explicit JSON null still sets null.
     */
    @SerializedName("doubleSignedSecret")
    public String doubleSignedSecret = "";
    /**
     * The lists start empty, so a response without them gives empty lists, not null. An explicit
     * JSON null still gives null.
     */
    @SerializedName("sportsClockInList")
    public List<SportsClockInList> sportsClockInList = new ArrayList<>();
    @SerializedName("newbieTaskList")
    public List<NewbieTaskList> newbieTaskList = new ArrayList<>();
    @SerializedName("pointDailyTaskList")
    public List<PointDailyTaskList> pointDailyTaskList = new ArrayList<>();

    /** A sport task: 0 not started, 1 counting down, 2 ready to claim. */
    public static class SportsClockInList {
        @SerializedName("status")
        public int status;
        /**
         * completeNumber counts up towards total: 2 of 5 means three still to do.
         */
        @SerializedName("completeNumber")
        public int completeNumber;
        @SerializedName("total")
        public int total;
        @SerializedName("type")
        public int type;
        @SerializedName("timeSlot")
        public int timeSlot;
        @SerializedName("intervalSeconds")
        public int intervalSeconds;
    }

    /** A daily task; access 1 while it can still be done. */
    public static class PointDailyTaskList {
        @SerializedName("access")
        public int access;
        @SerializedName("type")
        public int type;
        @SerializedName("completeNumber")
        public int completeNumber;
        @SerializedName("total")
        public int total;
        @SerializedName("timeSlot")
        public int timeSlot;
    }

    /** A newbie task (type 1 bind a phone, 2 an invite code, 3 a first withdrawal); isComplete -1 once its reward is taken. */
    public static class NewbieTaskList {
        @SerializedName("type")
        public int type;
        /**
         * Not a plain flag. -1 is a value of its own, so a non-zero check treats a taken reward as
         * complete.
         */
        @SerializedName("isComplete")
        public int isComplete;
    }
}
