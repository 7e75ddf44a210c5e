/*
 * Finds the gold sign-in layout's twelve views that have ids, places each in a numbered slot of an
 * array, and passes them, cast to their widget types, to the base binding's public fields. The
 * public constructor runs mapBindings to fill that array, and the private constructor reads it, so
 * each slot index in sViewsWithIds must match the cast that reads it. The dirty flag only records
 * that a pass is due: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for activity_my_gold. The layout declares no variables, so a binding pass only
 * clears the dirty flag.
 */
public class ActivityMyGoldBindingImpl extends ActivityMyGoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view taken from slot 0. It is kept so its tag can be cleared once mapping is done.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_sign_days, 3);
        sViewsWithIds.put(R.id.tv_sign_status, 4);
        sViewsWithIds.put(R.id.sign_day1, 5);
        sViewsWithIds.put(R.id.sign_day2, 6);
        sViewsWithIds.put(R.id.sign_day3, 7);
        sViewsWithIds.put(R.id.sign_day4, 8);
        sViewsWithIds.put(R.id.sign_day5, 9);
        sViewsWithIds.put(R.id.sign_day6, 10);
        sViewsWithIds.put(R.id.layout_seventh_day, 11);
        sViewsWithIds.put(R.id.tv_seventh_day_gold, 12);
    }

    public ActivityMyGoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the slot array, one more than the highest slot used, 12. A new view
        // with an id needs both an entry in sViewsWithIds and a larger count, or its slot falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMyGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. The first
        // argument is slot 2 (iv_back), and the six sign_day views in slots 5 to 10 pass as plain
        // View. If a view's widget type changes in the layout, its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root. setRootTag then tags the root with
        // this binding, so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the flag with bit 0 and schedules the first
        // pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll and hasPendingBindings
            // use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
