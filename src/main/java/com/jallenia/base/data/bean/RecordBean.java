/*
 * Gson maps one withdrawal's JSON into these fields by the keys in @SerializedName.
 */
package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** One withdrawal in the user's record. */
public class RecordBean {
    /**
     * No initializer, so this stays null when the key is absent, unlike money and uniqueCode.
     */
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("money")
    public String money = "";
    @SerializedName("withdrawStatus")
    public int withdrawStatus;
    @SerializedName("uniqueCode")
    public String uniqueCode = "";
}
