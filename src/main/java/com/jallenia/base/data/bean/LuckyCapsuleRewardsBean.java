package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** A capsule draw: the capsule state after it and the gold it paid. */
public class LuckyCapsuleRewardsBean {
    @JsonName("luckSeedInfoVo")
    public LuckyCapsuleInfoBean luckSeedInfoVo;
    @JsonName("pointInfoVo")
    public BarrierBean pointInfoVo;
}
