/*
 * Maps the sport record layout's back button into slot 1 and gives it, cast to ImageView, to the
 * base binding's ivBack field. mapBindings fills the two-slot array in the public constructor, and
 * the private constructor reads it. The dirty flag only marks a due pass: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for activity_sport_record. The layout declares no variables, so a binding pass
 * only clears the dirty flag.
 */
public class ActivitySportRecordBindingImpl extends ActivitySportRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
    }

    public ActivitySportRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and iv_back at 1. An extra view with an id would need a larger
        // count as well as an entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivitySportRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes ivBack. If iv_back stops being an ImageView in the layout, this cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag so that setRootTag can mark the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to bit 0 and schedules the first pass.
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
        // Returns true for every id and value and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
