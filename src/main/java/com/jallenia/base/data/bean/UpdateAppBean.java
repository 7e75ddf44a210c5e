package com.jallenia.base.data.bean;

/** An app update: status 1 means a newer version is out. */
public class UpdateAppBean {
    /**
     * Any value other than 1 means there is no newer version.
     */
    public int status;
}
