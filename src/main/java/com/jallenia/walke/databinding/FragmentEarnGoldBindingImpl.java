/*
 * Wraps the inflated fragment_earn_gold tree and exposes six of its views through the parent's
 * final fields. The static id table gives each view a fixed slot, and the public constructor has
 * mapBindings walk the tree once to fill a seven-slot array. The private constructor casts each
 * slot into the parent's parameter order, then calls invalidateAll. executeBindings only clears
 * the dirty flag that invalidateAll set.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for fragment_earn_gold. The layout declares no variables, so a binding pass only
 * clears the dirty flag.
 */
public class FragmentEarnGoldBindingImpl extends FragmentEarnGoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.ScrollView rootLayout;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        // Each id must be present in the inflated layout; if one is missing, its slot stays null
        // and the matching non-null field receives null.
        sViewsWithIds.put(R.id.tv_sign_days, 1);
        sViewsWithIds.put(R.id.tv_sign_status, 2);
        sViewsWithIds.put(R.id.ll_newbie_tasks, 3);
        sViewsWithIds.put(R.id.ll_daily_tasks, 4);
        sViewsWithIds.put(R.id.pb_ad_loading, 5);
        sViewsWithIds.put(R.id.ll_sport_tasks, 6);
    }

    public FragmentEarnGoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six id slots; it must cover the largest slot number in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentEarnGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not the slot numbers:
        // R.id.ll_daily_tasks is slot 4, so bindings[4] becomes llDailyTasks, the first view
        // argument.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 always holds the root; the cast fails if the layout's root is not a ScrollView.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // the constructor narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no change
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
