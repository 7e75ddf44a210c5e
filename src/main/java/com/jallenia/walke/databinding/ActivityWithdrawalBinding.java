/*
 * Exposes the views of a withdrawal screen as public final fields, along with a nested
 * IncludeTitleBarBinding for an included title bar layout. A subclass locates the views in the
 * inflated tree and supplies them through the protected constructor, which only stores them. Most
 * fields are plain Android widgets, but three card containers and two linear containers use
 * shape-aware layout classes from a library, so the layout must declare those exact classes.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityWithdrawalBinding extends ViewDataBinding {

    @NonNull
    public final ShapeConstraintLayout clBalance;

    @NonNull
    public final ShapeConstraintLayout clRecord;

    @NonNull
    public final ShapeConstraintLayout clRule;

    /**
     * A ConstraintLayout Guideline draws nothing, so this field is useful only for reading or
     * changing its position in code.
     */
    @NonNull
    public final Guideline guidelineView;

    @NonNull
    public final ImageView adImageView;

    @NonNull
    public final ShapeLinearLayout noticeLayout;

    @NonNull
    public final ShapeLinearLayout withdrawalLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is a child binding, not a view; its own fields reach the title bar's views, and the
     * subclass must rebind it along with this one.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBarBinding;

    @NonNull
    public final TextView tv1TextView;

    @NonNull
    public final TextView tv2TextView;

    @NonNull
    public final TextView tv3TextView;

    @NonNull
    public final TextView tv6TextView;

    @NonNull
    public final TextView goldTextView;

    @NonNull
    public final TextView moneyTextView;

    @NonNull
    public final TextView needGoldTextView;

    @NonNull
    public final TextView noticeTextView;

    @NonNull
    public final TextView recordTextView;

    @NonNull
    public final TextView ruleTextView;

    @NonNull
    public final TextView withdrawalTextView;

    /**
     * Unlike the other containers, this one is a plain ConstraintLayout, not the shape-aware
     * variant.
     */
    @NonNull
    public final ConstraintLayout withdrawalStatusLayout;

    /**
     * localFieldCount is the number of observed slots ViewDataBinding allocates; the subclass
     * passes 1, for the title bar binding.
     */
    protected ActivityWithdrawalBinding(Object bindingComponent, View root, int localFieldCount, ShapeConstraintLayout clBalance, ShapeConstraintLayout clRecord, ShapeConstraintLayout clRule, Guideline guidelineView, ImageView adImageView, ShapeLinearLayout noticeLayout, ShapeLinearLayout withdrawalLayout, RecyclerView recyclerView, IncludeTitleBarBinding titleBarBinding, TextView tv1TextView, TextView tv2TextView, TextView tv3TextView, TextView tv6TextView, TextView goldTextView, TextView moneyTextView, TextView needGoldTextView, TextView noticeTextView, TextView recordTextView, TextView ruleTextView, TextView withdrawalTextView, ConstraintLayout withdrawalStatusLayout) {
        super(bindingComponent, root, localFieldCount);
        this.clBalance = clBalance;
        this.clRecord = clRecord;
        this.clRule = clRule;
        this.guidelineView = guidelineView;
        this.adImageView = adImageView;
        this.noticeLayout = noticeLayout;
        this.withdrawalLayout = withdrawalLayout;
        this.recyclerView = recyclerView;
        this.titleBarBinding = titleBarBinding;
        this.tv1TextView = tv1TextView;
        this.tv2TextView = tv2TextView;
        this.tv3TextView = tv3TextView;
        this.tv6TextView = tv6TextView;
        this.goldTextView = goldTextView;
        this.moneyTextView = moneyTextView;
        this.needGoldTextView = needGoldTextView;
        this.noticeTextView = noticeTextView;
        this.recordTextView = recordTextView;
        this.ruleTextView = ruleTextView;
        this.withdrawalTextView = withdrawalTextView;
        this.withdrawalStatusLayout = withdrawalStatusLayout;
    }

}
