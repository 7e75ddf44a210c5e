/*
 * Shows text on a single line that scrolls as a marquee, repeating without end by default, and
 * keeps scrolling without focus because isFocused always reports true.
 */
package com.jallenia.walke.view.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    /**
     * Field initializers run after the superclass constructor but before initMarquee, so the
     * constructor applies this -1 default.
     */
    private int marqueeRepeat =  -1;


    /**
     * 设置滚动次数
     *
     * @param marqueeRepeat -1为无限滚动
     */
    public void setMarqueeNum(int marqueeRepeat) {
        this.marqueeRepeat = marqueeRepeat;
        setMarqueeRepeatLimit(marqueeRepeat);
    }

    /**
     * 始终视为已获得焦点，使跑马灯持续滚动
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    private void initMarquee() {
        // 设置跑马灯效果
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // 设置滚动次数，-1 为无限滚动
        setMarqueeRepeatLimit(marqueeRepeat);
        setSingleLine(true);
    }
}
