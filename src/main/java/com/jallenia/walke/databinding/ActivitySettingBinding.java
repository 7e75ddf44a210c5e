package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings screen (SettingActivity finds its views by id). No caller reads a view
 * through it, so it holds only the root.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount) {
        // There are no view fields; the binding carries only its root and a localFieldCount of 0.
        super(bindingComponent, root, localFieldCount);
    }

}
