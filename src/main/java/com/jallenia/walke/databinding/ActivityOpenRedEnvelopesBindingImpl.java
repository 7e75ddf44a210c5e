/*
 * Wraps the red envelope layout's LinearLayout root as a binding with one slot and no views mapped
 * by id. setVariable stores nothing and onFieldChange never reports a change, so the dirty flag
 * alone drives binding work. invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it, all under a lock on this object.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for activity_open_red_envelopes: only the root and no variables, so a binding
 * pass only clears the dirty flag.
 */
public class ActivityOpenRedEnvelopesBindingImpl extends ActivityOpenRedEnvelopesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityOpenRedEnvelopesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, index 0, holds the root. With a null id map, mapBindings fills no other
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityOpenRedEnvelopesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the layout's root is no longer a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to find the root before setRootTag puts this binding on
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the flag's all-ones starting value with bit 0 and schedules the first pass.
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
        // Accepts every variable id and value without keeping them.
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
