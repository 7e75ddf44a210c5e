package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The withdrawal rules text. */
public class RuleBean {
    @JsonName("text")
    public String text;
}
