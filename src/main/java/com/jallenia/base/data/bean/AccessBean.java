package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** Whether a task is open (1) or not (0). */
public class AccessBean {
    /**
     * Gson leaves 0 when the key is missing, which reads as closed.
     */
    @SerializedName("access")
    public int access;
}
