/*
 * Builds the binding for a layout whose root is a LinearLayout, holding eight views that have ids.
 * The static table gives those ids slots 1 to 8, and the public constructor has mapBindings fill a
 * 9-entry array. The private constructor casts each slot into the parent's parameter order. No
 * variables are bound, so rebinding only toggles mDirtyFlags under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

public class FragmentSportRecordBindingImpl extends FragmentSportRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null: no included layouts take slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must stay unique and between 1 and 8 to index the 9-entry array.
        sViewsWithIds.put(R.id.tv_today_step_course, 1);
        sViewsWithIds.put(R.id.tv_today_hour, 2);
        sViewsWithIds.put(R.id.tv_today_min, 3);
        sViewsWithIds.put(R.id.tv_today_step_power, 4);
        sViewsWithIds.put(R.id.ll_step_data, 5);
        sViewsWithIds.put(R.id.rl_data_detail, 6);
        sViewsWithIds.put(R.id.scroll_chart_main, 7);
        sViewsWithIds.put(R.id.ll_ad_content, 8);
    }
    /**
     * Slot 0; the root is a LinearLayout here, not a ScrollView.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentSportRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: root slot 0 plus eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSportRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order; for example, tvTodayHour receives bindings[2], id
        // tv_today_hour.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.jallenia.walke.view.weight.LineChartView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root view's tag before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, replacing the all-ones starting flags with 1 and
        // scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores both arguments and returns true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; nothing is written to views.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as -1 (all bits set) until invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
