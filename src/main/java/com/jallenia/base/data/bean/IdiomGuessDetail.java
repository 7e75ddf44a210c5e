package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

/** An idiom question: two idioms sharing a hidden character, and the four options. */
public class IdiomGuessDetail {
    @JsonName("id")
    public int id;
    @JsonName("option")
    public List<Object> option = new ArrayList<>();
    @JsonName("idiomOne")
    public String idiomOne = "";
    @JsonName("idiomTwo")
    public String idiomTwo = "";
    @JsonName("idiomOneAnswerPosition")
    public int idiomOneAnswerPosition;
    @JsonName("idiomTwoAnswerPosition")
    public int idiomTwoAnswerPosition;
}
