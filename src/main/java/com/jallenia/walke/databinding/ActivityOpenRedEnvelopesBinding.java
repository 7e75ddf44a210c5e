package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the red envelope screen (OpenRedEnvelopesActivity finds its views by id). No caller
 * reads a view through it, so it holds only the root.
 */
public abstract class ActivityOpenRedEnvelopesBinding extends ViewDataBinding {

    protected ActivityOpenRedEnvelopesBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount comes from the subclass, which passes 0: no observed fields.
        super(bindingComponent, root, localFieldCount);
    }

}
