package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a withdrawal record row (WithdrawalRecordAdapter reads its views through the
 * holder). No caller reads a view through it, so it holds only the root.
 */
public abstract class ItemWithdrawalRecordBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 as localFieldCount, so no field is observed.
     */
    protected ItemWithdrawalRecordBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
