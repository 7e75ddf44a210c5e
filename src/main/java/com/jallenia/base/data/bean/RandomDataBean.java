package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** One random item on the home screen: a point, a level or an h5 game. */
public class RandomDataBean {
    @JsonName("status")
    public int status;
    @JsonName("point")
    public int point;
    @JsonName("randomType")
    public int randomType;
    @JsonName("h5Type")
    public int h5Type;
}
