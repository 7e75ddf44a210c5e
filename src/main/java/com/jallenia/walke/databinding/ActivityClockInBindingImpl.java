/*
 * Binds the activity_clock_in layout: a LinearLayout root plus eighteen views found by id, which
 * are handed once to the superclass and not touched again here. The public constructor has
 * mapBindings fill a 19-slot array. The private constructor casts each slot into the superclass
 * constructor, tags the root and calls invalidateAll. With no variables and no observed fields,
 * the only state is mDirtyFlags: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under the binding's own lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for activity_clock_in. The layout declares no variables, so a binding pass only
 * clears the dirty flag.
 */
public class ActivityClockInBindingImpl extends ActivityClockInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot. center_container lands at 8, which is why
        // the superclass's first view argument reads bindings[8].
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.clock_in_container, 2);
        sViewsWithIds.put(R.id.tv_day, 3);
        sViewsWithIds.put(R.id.tv_week, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_nickname, 6);
        sViewsWithIds.put(R.id.iv_clock_in_scene, 7);
        sViewsWithIds.put(R.id.center_container, 8);
        sViewsWithIds.put(R.id.iv_greeting, 9);
        sViewsWithIds.put(R.id.tv_greeting, 10);
        sViewsWithIds.put(R.id.tv_clock_in_title, 11);
        sViewsWithIds.put(R.id.tv_clock_in_period, 12);
        sViewsWithIds.put(R.id.rl_button, 13);
        sViewsWithIds.put(R.id.tv_clock_in, 14);
        sViewsWithIds.put(R.id.gated_container, 15);
        sViewsWithIds.put(R.id.feature_container, 16);
        sViewsWithIds.put(R.id.extra_label, 17);
        sViewsWithIds.put(R.id.extra_container, 18);
    }

    public ActivityClockInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids put above, so this count and the slot numbers must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityClockInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. A layout
        // view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag and then calling setRootTag leaves the root tagged with this binding,
        // so the view can lead back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules a later pass that calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no outside change ever marks this binding dirty.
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
