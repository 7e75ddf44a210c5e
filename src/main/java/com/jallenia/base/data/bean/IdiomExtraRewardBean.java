package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The extra idiom rewards: one status character per tier (0 locked, 1 open, 2 taken). */
public class IdiomExtraRewardBean {
    @JsonName("idiomExtraRewardStatus")
    public String idiomExtraRewardStatus = "";
}
