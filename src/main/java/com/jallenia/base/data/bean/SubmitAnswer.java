package com.jallenia.base.data.bean;

import unnamed.JsonName;

/** The verdict on an idiom answer, the idioms' meanings and the gold paid. */
public class SubmitAnswer {
    @JsonName("answerResult")
    public String answerResult = "";
    @JsonName("success")
    public int success;
    @JsonName("pointInfo")
    public GetGoldBean pointInfo;
    @JsonName("idiomOneDesc")
    public String idiomOneDesc = "";
    @JsonName("idiomOneSource")
    public String idiomOneSource = "";
    @JsonName("idiomTwoDesc")
    public String idiomTwoDesc = "";
    @JsonName("idiomTwoSource")
    public String idiomTwoSource = "";
}
