package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The withdrawal rules text. */
public class RuleBean {
    /**
     * No default, so null when the key is missing.
     */
    @SerializedName("text")
    public String text;
}
