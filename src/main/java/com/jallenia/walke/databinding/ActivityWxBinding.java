package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the WeChat result screen. No caller reads a view through it, so it holds only the
 * root.
 */
public abstract class ActivityWxBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 local fields; the binding holds only its root.
     */
    protected ActivityWxBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
