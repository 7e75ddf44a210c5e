package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the sport screen. No caller reads a view through it, so it holds only the root.
 */
public abstract class ActivitySportBinding extends ViewDataBinding {

    protected ActivitySportBinding(Object bindingComponent, View root, int localFieldCount) {
        // Only the root; the subclass passes localFieldCount 0.
        super(bindingComponent, root, localFieldCount);
    }

}
