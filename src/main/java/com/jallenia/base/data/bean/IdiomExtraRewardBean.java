package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The extra idiom rewards: one status character per tier (0 locked, 1 open, 2 taken). */
public class IdiomExtraRewardBean {
    /**
     * One character per tier, so its length is the tier count. "120" reads tier one open, tier two
     * taken, tier three locked.
     */
    @SerializedName("idiomExtraRewardStatus")
    public String idiomExtraRewardStatus = "";
}
