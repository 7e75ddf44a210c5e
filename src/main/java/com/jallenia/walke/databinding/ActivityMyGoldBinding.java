/*
 * Holds the views of the my-gold sign-in screen as public final fields, so callers reach the title
 * bar, the six day slots, the seventh-day reward and the sign-in texts without looking them up. A
 * subclass casts each view from its mapping slot and passes them to the constructor, which stores
 * each one once. The fields never change after that.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the my-gold (sign-in) screen: the title bar, the six day slots, the seventh-day
 * reward and the sign-in texts.
 */
public abstract class ActivityMyGoldBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutSeventhDay;

    /**
     * The six day slots are typed as plain View, so a caller must cast them or stay with View
     * methods to work with their contents.
     */
    @NonNull
    public final View signDay1;

    @NonNull
    public final View signDay2;

    @NonNull
    public final View signDay3;

    @NonNull
    public final View signDay4;

    @NonNull
    public final View signDay5;

    @NonNull
    public final View signDay6;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvSeventhDayGold;

    @NonNull
    public final TextView tvSignDays;

    @NonNull
    public final TextView tvSignStatus;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivityMyGoldBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, LinearLayout layoutSeventhDay, View signDay1, View signDay2, View signDay3, View signDay4, View signDay5, View signDay6, RelativeLayout titleBar, TextView tvSeventhDayGold, TextView tvSignDays, TextView tvSignStatus) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        // Each final field is assigned exactly once here and keeps that view for the binding's
        // life.
        this.ivBack = ivBack;
        this.layoutSeventhDay = layoutSeventhDay;
        this.signDay1 = signDay1;
        this.signDay2 = signDay2;
        this.signDay3 = signDay3;
        this.signDay4 = signDay4;
        this.signDay5 = signDay5;
        this.signDay6 = signDay6;
        this.titleBar = titleBar;
        this.tvSeventhDayGold = tvSeventhDayGold;
        this.tvSignDays = tvSignDays;
        this.tvSignStatus = tvSignStatus;
    }

}
