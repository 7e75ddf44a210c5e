package com.jallenia.base.data.bean;

/** A cell of the idiom game's board: a shown character, an empty cell, or the blank to answer. */
public class IdiomItemBean {
    /**
     * Both flags false means an empty cell. isAnswer marks the blank to fill.
     */
    public boolean isShowWord;
    public boolean isAnswer;
    public String word = "";
}
