package com.jallenia.base.data.bean;

import unnamed.JsonName;

/**
 * Boxed Integer fields keep null for absent keys, apart from 0.
 */
public class ReportBean {

    @JsonName("cvrPlanId")
    public Integer cvrPlanId;
    @JsonName("activateNeedCpm")
    public Integer activateNeedCpm;
    @JsonName("cpmComplete")
    public Integer cpmComplete;
    @JsonName("reportPlan")
    public Integer reportPlan;
    /**
     * Three numbered values received as separate keys, not as a list.
     */
    @JsonName("videoCpmComplete1")
    public Integer videoCpmComplete1;
    @JsonName("videoCpmComplete2")
    public Integer videoCpmComplete2;
    @JsonName("videoCpmComplete3")
    public Integer videoCpmComplete3;
}
