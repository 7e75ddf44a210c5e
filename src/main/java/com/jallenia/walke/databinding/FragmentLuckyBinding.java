/*
 * Declares the lucky-draw page's twenty views as public final fields that callers read once the
 * binding exists. The constructor takes each view as an argument and stores it. The concrete
 * subclass builds these arguments from its slot array. Sixteen of the fields are view-group,
 * image, text or progress types, while mainState and the eight prize cells are plain View. A wrong
 * view passed into those nine slots therefore raises no cast error and only shows up when the page
 * runs.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the lucky draw layout binding. The fields follow the views' ids; each is assigned once
 * in the constructor and never reassigned.
 */
public abstract class FragmentLuckyBinding extends ViewDataBinding {
    /**
     * FrameLayout field; the subclass's cast fails at construction if the view with this id has
     * another type.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout ilLuckView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivLuckyPhoneTop;
    /**
     * Typed as the library's ShapeTextView, so the layout must use that class for this id and not
     * a plain TextView.
     */
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeTextView ivRule;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAdContent;
    /**
     * ConstraintLayout field, although its name begins like the LinearLayout fields.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llBottom;
    @androidx.annotation.NonNull
    public final android.widget.ImageView luckButton;
    /**
     * Plain View type, so any widget in the layout fits here.
     */
    @androidx.annotation.NonNull
    public final android.view.View mainState;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar pbMotionProcess;
    /**
     * The prize cells rlItem0 to rlItem7 are numbered from 0; code that indexes them by position
     * has to keep the same order.
     */
    @androidx.annotation.NonNull
    public final android.view.View rlItem0;
    @androidx.annotation.NonNull
    public final android.view.View rlItem1;
    @androidx.annotation.NonNull
    public final android.view.View rlItem2;
    @androidx.annotation.NonNull
    public final android.view.View rlItem3;
    @androidx.annotation.NonNull
    public final android.view.View rlItem4;
    @androidx.annotation.NonNull
    public final android.view.View rlItem5;
    @androidx.annotation.NonNull
    public final android.view.View rlItem6;
    @androidx.annotation.NonNull
    public final android.view.View rlItem7;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvDuihuan;
    /**
     * A project view class, so the layout must inflate MyTextView for this id for the subclass's
     * cast to succeed.
     */
    @androidx.annotation.NonNull
    public final com.jallenia.walke.view.weight.MyTextView tvLuckPeople;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvProgress;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSurplusDes;

    /**
     * Parameter order must match the cast order in FragmentLuckyBindingImpl. The eight prize cells share
     * the View type, so swapping two of them still compiles but hands out the wrong view.
     */
    protected FragmentLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout ilLuckView
        , android.widget.ImageView ivLuckyPhoneTop
        , com.allen.library.shape.ShapeTextView ivRule
        , android.widget.LinearLayout llAdContent
        , androidx.constraintlayout.widget.ConstraintLayout llBottom
        , android.widget.ImageView luckButton
        , android.view.View mainState
        , android.widget.ProgressBar pbMotionProcess
        , android.view.View rlItem0
        , android.view.View rlItem1
        , android.view.View rlItem2
        , android.view.View rlItem3
        , android.view.View rlItem4
        , android.view.View rlItem5
        , android.view.View rlItem6
        , android.view.View rlItem7
        , android.widget.TextView tvDuihuan
        , com.jallenia.walke.view.weight.MyTextView tvLuckPeople
        , android.widget.TextView tvProgress
        , android.widget.TextView tvSurplusDes
        ) {
        // The base class receives the root and the field count before any field is set, so no
        // field is read during super.
        super(_bindingComponent, _root, _localFieldCount);
        this.ilLuckView = ilLuckView;
        this.ivLuckyPhoneTop = ivLuckyPhoneTop;
        this.ivRule = ivRule;
        this.llAdContent = llAdContent;
        this.llBottom = llBottom;
        this.luckButton = luckButton;
        this.mainState = mainState;
        this.pbMotionProcess = pbMotionProcess;
        this.rlItem0 = rlItem0;
        this.rlItem1 = rlItem1;
        this.rlItem2 = rlItem2;
        this.rlItem3 = rlItem3;
        this.rlItem4 = rlItem4;
        this.rlItem5 = rlItem5;
        this.rlItem6 = rlItem6;
        this.rlItem7 = rlItem7;
        this.tvDuihuan = tvDuihuan;
        this.tvLuckPeople = tvLuckPeople;
        this.tvProgress = tvProgress;
        this.tvSurplusDes = tvSurplusDes;
    }

}
