package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the earn-gold page. No caller reads a view through it, so it holds only the root.
 */
public abstract class FragmentEarnGoldBinding extends ViewDataBinding {

    protected FragmentEarnGoldBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
