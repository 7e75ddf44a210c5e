/*
 * Declares the step clock-in page's twenty-one views as public final fields, filled once by the
 * concrete subclass. The constructor takes the views in alphabetical parameter order and stores
 * each one. Callers then change the two blocks and their texts through these fields. Because
 * fifteen of the parameters are TextView or LinearLayout, the order the subclass passes them in is
 * what keeps each field bound to the right view.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.HalfCircleView;

/**
 * Binding for the step clock-in page: the target setting block, the progress block with its half-
 * circle, and the texts and buttons of both.
 */
public abstract class FragmentStepClockinBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so whatever widget carries this id fits the field.
     */
    @NonNull
    public final View clockinReadyTip;

    /**
     * Both step buttons are ImageView; swapping ivBlockSetPlus and ivBlockSetReduce in the
     * argument list would compile and reverse the buttons.
     */
    @NonNull
    public final ImageView ivBlockSetPlus;

    @NonNull
    public final ImageView ivBlockSetReduce;

    /**
     * The five LinearLayout fields have the same type, so their order in the constructor is the
     * only thing that keeps them apart.
     */
    @NonNull
    public final LinearLayout llBlockProgress;

    @NonNull
    public final LinearLayout llBlockProgressHint;

    @NonNull
    public final LinearLayout llBlockProgressOk;

    @NonNull
    public final LinearLayout llBlockSet;

    @NonNull
    public final LinearLayout llBlockSetOk;

    /**
     * HalfCircleView is a project view; the layout must inflate that class for this id.
     */
    @NonNull
    public final HalfCircleView stepProgress;

    /**
     * RelativeLayout field; its id is the first one in the subclass's slot table.
     */
    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView tvBlockProgressHint;

    @NonNull
    public final TextView tvBlockProgressOk;

    /**
     * tvBlockProgressSteps and tvBlockSetSteps are separate TextViews, one in the progress block
     * and one in the set block.
     */
    @NonNull
    public final TextView tvBlockProgressSteps;

    @NonNull
    public final TextView tvBlockProgressTarget;

    @NonNull
    public final TextView tvBlockSetSteps;

    @NonNull
    public final TextView tvChangeTarget;

    @NonNull
    public final TextView tvProgressHalf;

    @NonNull
    public final TextView tvProgressMax;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected FragmentStepClockinBinding(Object bindingComponent, View root, int localFieldCount, View clockinReadyTip, ImageView ivBlockSetPlus, ImageView ivBlockSetReduce, LinearLayout llBlockProgress, LinearLayout llBlockProgressHint, LinearLayout llBlockProgressOk, LinearLayout llBlockSet, LinearLayout llBlockSetOk, HalfCircleView stepProgress, RelativeLayout topBar, TextView tvBlockProgressHint, TextView tvBlockProgressOk, TextView tvBlockProgressSteps, TextView tvBlockProgressTarget, TextView tvBlockSetSteps, TextView tvChangeTarget, TextView tvProgressHalf, TextView tvProgressMax, TextView tvRule, TextView tvSubtitle, TextView tvTitle) {
        // The field count is passed up before any view is assigned; the subclass always passes 0.
        super(bindingComponent, root, localFieldCount);
        this.clockinReadyTip = clockinReadyTip;
        this.ivBlockSetPlus = ivBlockSetPlus;
        this.ivBlockSetReduce = ivBlockSetReduce;
        this.llBlockProgress = llBlockProgress;
        this.llBlockProgressHint = llBlockProgressHint;
        this.llBlockProgressOk = llBlockProgressOk;
        this.llBlockSet = llBlockSet;
        this.llBlockSetOk = llBlockSetOk;
        this.stepProgress = stepProgress;
        this.topBar = topBar;
        this.tvBlockProgressHint = tvBlockProgressHint;
        this.tvBlockProgressOk = tvBlockProgressOk;
        this.tvBlockProgressSteps = tvBlockProgressSteps;
        this.tvBlockProgressTarget = tvBlockProgressTarget;
        this.tvBlockSetSteps = tvBlockSetSteps;
        this.tvChangeTarget = tvChangeTarget;
        this.tvProgressHalf = tvProgressHalf;
        this.tvProgressMax = tvProgressMax;
        this.tvRule = tvRule;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

}
