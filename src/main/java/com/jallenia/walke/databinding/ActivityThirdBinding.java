package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the screen ThirdActivity finishes at once. No caller reads a view through it, so it
 * holds only the root.
 */
public abstract class ActivityThirdBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 local fields; no view besides the root is kept.
     */
    protected ActivityThirdBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
