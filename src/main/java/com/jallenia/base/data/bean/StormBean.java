package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Progress of a run of levels or red envelopes. */
public class StormBean {
    @JsonName("continuityNumber")
    public int continuityNumber;
}
