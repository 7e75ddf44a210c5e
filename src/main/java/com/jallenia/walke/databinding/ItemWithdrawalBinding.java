package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a withdrawal amount tile (WithdrawalAdapter reads its views through the holder). No
 * caller reads a view through it, so it holds only the root.
 */
public abstract class ItemWithdrawalBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 as localFieldCount, so no field is observed.
     */
    protected ItemWithdrawalBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
