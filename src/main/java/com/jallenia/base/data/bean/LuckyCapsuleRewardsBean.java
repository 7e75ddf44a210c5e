package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** A capsule draw: the capsule state after it and the gold it paid. */
public class LuckyCapsuleRewardsBean {
    /**
     * No default, so null when its key is missing.
     */
    @SerializedName("luckSeedInfoVo")
    public LuckyCapsuleInfoBean luckSeedInfoVo;
    @SerializedName("pointInfoVo")
    public BarrierBean pointInfoVo;
}
