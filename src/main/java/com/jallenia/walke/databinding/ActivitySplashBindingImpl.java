/*
 * Binds the splash layout, whose RelativeLayout root holds an included loading layout. The
 * included layout's own binding fills slot 1 and the ad container fills slot 2. This binding
 * registers the included binding as contained and passes on to it invalidation, the lifecycle
 * owner and pending checks. Its own flags use bit 1 for a full invalidate and bit 0 for a change
 * the loading binding reports through onFieldChange. executeBindings clears both bits and then
 * runs the included binding's pending work in the same pass.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for activity_splash. Its only dynamic part is the included
 * include_splash_layout_loading binding, whose pending work runs from executeBindings.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // Slot 0 is the root, which holds the include; the included binding takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Layout index 0, the root, holds the include named include_splash_layout_loading. Its
        // binding is stored in slot 1 and comes from that layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"include_splash_layout_loading"},
            new int[] {1},
            new int[] {R.layout.include_splash_layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_ad_container, 2);
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the included binding at 1 and the ad container at 2. The
        // IncludedLayouts size above uses the same count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 for the observed included binding, local field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        // Throws ClassCastException if the root is not a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the included one, so a rebind request from the
        // included binding is passed up to this binding.
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        // Replaces the all-ones starting value with bit 1 and invalidates the included binding as
        // well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-invalidate flag and bit 0 the included binding's change flag.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too makes its views rebind in the same pass as this
        // binding's.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts, even when this binding's own
        // flags are zero.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing them.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(IncludeSplashLayoutLoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0 and returns true, so a rebind follows; other field ids change
            // nothing. Example: after invalidateAll the flags are 0x2, this step makes them 0x3,
            // and the next executeBindings sets them back to 0.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before running the included binding means a change reported
            // during that run sets a new bit, which stays for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's own, so one pass covers
        // both.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
