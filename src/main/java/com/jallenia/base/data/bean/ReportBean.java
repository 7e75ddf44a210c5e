/*
 * Gson maps report counters into boxed Integer fields, so an absent or null key stays null rather
 * than 0, letting callers tell missing from zero; unboxing a null field throws
 * NullPointerException.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

public class ReportBean {

    @SerializedName("cvrPlanId")
    public Integer cvrPlanId;
    @SerializedName("activateNeedCpm")
    public Integer activateNeedCpm;
    @SerializedName("cpmComplete")
    public Integer cpmComplete;
    @SerializedName("reportPlan")
    public Integer reportPlan;
    @SerializedName("videoCpmComplete1")
    public Integer videoCpmComplete1;
    @SerializedName("videoCpmComplete2")
    public Integer videoCpmComplete2;
    @SerializedName("videoCpmComplete3")
    public Integer videoCpmComplete3;
}
