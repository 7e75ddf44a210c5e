/*
 * Holds typed references to eighteen views of the clock-in layout, each set once in the
 * constructor and final afterwards, so screen code reaches views as fields instead of looking them
 * up. A generated subclass supplies the views, and ViewDataBinding keeps the root and the count of
 * observed fields.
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
 * Binding for the morning/evening clock-in screen: the date and user, the scene and greeting, the
 * period, the clock-in button and the containers the screen shows or hides.
 */
public abstract class ActivityClockInBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout centerContainer;

    @NonNull
    public final LinearLayout clockInContainer;

    @NonNull
    public final LinearLayout extraContainer;

    @NonNull
    public final TextView extraLabel;

    @NonNull
    public final LinearLayout featureContainer;

    @NonNull
    public final LinearLayout gatedContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClockInScene;

    @NonNull
    public final ImageView ivGreeting;

    /**
     * rlButton is typed RelativeLayout, so the subclass's cast of its slot must yield a
     * RelativeLayout, or construction fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlButton;

    @NonNull
    public final TextView tvClockIn;

    @NonNull
    public final TextView tvClockInPeriod;

    @NonNull
    public final TextView tvClockInTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvGreeting;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvWeek;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivityClockInBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout centerContainer, LinearLayout clockInContainer, LinearLayout extraContainer, TextView extraLabel, LinearLayout featureContainer, LinearLayout gatedContainer, ImageView ivBack, ImageView ivClockInScene, ImageView ivGreeting, RelativeLayout rlButton, TextView tvClockIn, TextView tvClockInPeriod, TextView tvClockInTitle, TextView tvDate, TextView tvDay, TextView tvGreeting, TextView tvNickname, TextView tvWeek) {
        // The parent constructor runs before any field here is assigned, so nothing it does can
        // see these views.
        super(bindingComponent, root, localFieldCount);
        // Fields are assigned in parameter order, which is alphabetical by field name. If a
        // subclass passes views in another order, a same-typed field such as tvDate or tvDay
        // silently gets the wrong view with no error.
        this.centerContainer = centerContainer;
        this.clockInContainer = clockInContainer;
        this.extraContainer = extraContainer;
        this.extraLabel = extraLabel;
        this.featureContainer = featureContainer;
        this.gatedContainer = gatedContainer;
        this.ivBack = ivBack;
        this.ivClockInScene = ivClockInScene;
        this.ivGreeting = ivGreeting;
        this.rlButton = rlButton;
        this.tvClockIn = tvClockIn;
        this.tvClockInPeriod = tvClockInPeriod;
        this.tvClockInTitle = tvClockInTitle;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvGreeting = tvGreeting;
        this.tvNickname = tvNickname;
        this.tvWeek = tvWeek;
    }

}
