package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

/** The earn tab: the sign-in run, the sport clock-in tasks, the newbie and the daily tasks. */
public class EarnGoldBean {
    @JsonName("continuityDays")
    public int continuityDays;//连续签到天数
    @JsonName("doubleSigned")
    public int doubleSigned;//今日签到是否已翻倍 0 否 1 是
    @JsonName("doubleSignedSecret")
    public String doubleSignedSecret = "";
    @JsonName("sportsClockInList")
    public List<SportsClockInList> sportsClockInList = new ArrayList<>();
    @JsonName("newbieTaskList")
    public List<NewbieTaskList> newbieTaskList = new ArrayList<>();
    @JsonName("pointDailyTaskList")
    public List<PointDailyTaskList> pointDailyTaskList = new ArrayList<>();

    /** A sport task: 0 not started, 1 counting down, 2 ready to claim. */
    public static class SportsClockInList {
        @JsonName("status")
        public int status;
        @JsonName("completeNumber")
        public int completeNumber;
        @JsonName("total")
        public int total;
        @JsonName("type")
        public int type;
        @JsonName("timeSlot")
        public int timeSlot;
        @JsonName("intervalSeconds")
        public int intervalSeconds;
    }

    /** A daily task; access 1 while it can still be done. */
    public static class PointDailyTaskList {
        @JsonName("access")
        public int access;
        @JsonName("type")
        public int type;
        @JsonName("completeNumber")
        public int completeNumber;
        @JsonName("total")
        public int total;
        @JsonName("timeSlot")
        public int timeSlot;
    }

    /** A newbie task (type 1 bind a phone, 2 an invite code, 3 a first withdrawal); isComplete -1 once its reward is taken. */
    public static class NewbieTaskList {
        @JsonName("type")
        public int type;
        @JsonName("isComplete")
        public int isComplete;
    }
}
