package com.jallenia.base.data.bean;

/** The turntable. */
public class LuckBean {
}
