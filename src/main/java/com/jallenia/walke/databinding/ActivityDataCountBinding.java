package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the data count screen. No caller reads a view through it, so it holds only the root.
 */
public abstract class ActivityDataCountBinding extends ViewDataBinding {

    /**
     * With no view fields, the subclass passes only the root and a localFieldCount of 0.
     */
    protected ActivityDataCountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
