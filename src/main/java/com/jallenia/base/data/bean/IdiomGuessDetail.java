package com.jallenia.base.data.bean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/** An idiom question: two idioms sharing a hidden character, and the four options. */
public class IdiomGuessDetail {
    @SerializedName("id")
    public int id;
    /**
     * Untyped, so Gson keeps strings as String but turns JSON numbers into Double.
     */
    @SerializedName("option")
    public List<Object> option = new ArrayList<>();
    @SerializedName("idiomOne")
    public String idiomOne = "";
    @SerializedName("idiomTwo")
    public String idiomTwo = "";
    /**
     * Where the hidden character sits in idiomOne. The field below does the same for idiomTwo.
     */
    @SerializedName("idiomOneAnswerPosition")
    public int idiomOneAnswerPosition;
    @SerializedName("idiomTwoAnswerPosition")
    public int idiomTwoAnswerPosition;
}
