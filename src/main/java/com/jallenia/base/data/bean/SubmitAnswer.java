package com.jallenia.base.data.bean;

import com.google.gson.annotations.SerializedName;

/** The verdict on an idiom answer, the idioms' meanings and the gold paid. */
public class SubmitAnswer {
    @SerializedName("answerResult")
    public String answerResult = "";
    /**
     * Missing keys read 0.
     */
    @SerializedName("success")
    public int success;
    /**
     * No default, so null when the key is missing.
     */
    @SerializedName("pointInfo")
    public GetGoldBean pointInfo;
    @SerializedName("idiomOneDesc")
    public String idiomOneDesc = "";
    @SerializedName("idiomOneSource")
    public String idiomOneSource = "";
    @SerializedName("idiomTwoDesc")
    public String idiomTwoDesc = "";
    @SerializedName("idiomTwoSource")
    public String idiomTwoSource = "";
}
