package com.jallenia.base.data.bean;

/** A turntable draw. */
public class GetLuckBean {
}
