/*
 * Holds the idiom page's thirteen views as public final fields that a screen reads directly, once
 * its concrete subclass has built the binding. The constructor takes each view in a fixed
 * parameter order and stores it once. The subclass must pass the views in that same order, because
 * several of them share a type. Nothing here updates the views; callers change them through these
 * fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the idiom game page: the counters, the reward progress and button, the idiom grid,
 * the four candidates and the ad container.
 */
public abstract class FragmentIdiomBinding extends ViewDataBinding {

    /**
     * An ImageView, unlike the text fields that follow it, so a cast there cannot be mixed up with
     * them.
     */
    @NonNull
    public final ImageView ivReward;

    /**
     * A LinearLayout container that the code reading these fields fills with content.
     */
    @NonNull
    public final LinearLayout llAd;

    @NonNull
    public final ProgressBar pbProgress;

    /**
     * The grid view; it shows nothing until a caller attaches an adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView rvIdiom;

    @NonNull
    public final TextView tvCorrectCount;

    @NonNull
    public final TextView tvCountdown;

    /**
     * The four option fields are all TextView, so swapping two of the constructor arguments still
     * compiles but hands each field the wrong view.
     */
    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvOption4;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvTip;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected FragmentIdiomBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivReward, LinearLayout llAd, ProgressBar pbProgress, RecyclerView rvIdiom, TextView tvCorrectCount, TextView tvCountdown, TextView tvOption1, TextView tvOption2, TextView tvOption3, TextView tvOption4, TextView tvProgress, TextView tvReward, TextView tvTip) {
        // localFieldCount comes from the subclass; the layout declares no variables, so there is
        // nothing for it to observe.
        super(bindingComponent, root, localFieldCount);
        this.ivReward = ivReward;
        this.llAd = llAd;
        this.pbProgress = pbProgress;
        this.rvIdiom = rvIdiom;
        this.tvCorrectCount = tvCorrectCount;
        this.tvCountdown = tvCountdown;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvProgress = tvProgress;
        this.tvReward = tvReward;
        this.tvTip = tvTip;
    }

}
