package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** Whether a task is open (1) or not (0). */
public class AccessBean {
    @JsonName("access")
    public int access;
}
