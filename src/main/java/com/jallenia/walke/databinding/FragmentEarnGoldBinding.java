package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the earn-gold page: the sign-in run and its double button, the newbie, daily and sport task lists,
 * and the ad-loading indicator.
 */
public abstract class FragmentEarnGoldBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llDailyTasks;

    @NonNull
    public final LinearLayout llNewbieTasks;

    @NonNull
    public final LinearLayout llSportTasks;

    @NonNull
    public final ProgressBar pbAdLoading;

    @NonNull
    public final TextView tvSignDays;

    @NonNull
    public final TextView tvSignStatus;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected FragmentEarnGoldBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llDailyTasks, LinearLayout llNewbieTasks, LinearLayout llSportTasks, ProgressBar pbAdLoading, TextView tvSignDays, TextView tvSignStatus) {
        // Super runs first; the fields are unset until it returns and, being final, never change
        // after.
        super(bindingComponent, root, localFieldCount);
        // Fields come in name order, not layout order: llDailyTasks is read from slot 4,
        // tvSignDays from slot 1.
        this.llDailyTasks = llDailyTasks;
        this.llNewbieTasks = llNewbieTasks;
        this.llSportTasks = llSportTasks;
        this.pbAdLoading = pbAdLoading;
        this.tvSignDays = tvSignDays;
        this.tvSignStatus = tvSignStatus;
    }

}
