package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the race rule screen (RaceRuleActivity finds its back button by id). No caller reads
 * a view through it, so it holds only the root.
 */
public abstract class ActivityRaceRuleBinding extends ViewDataBinding {

    protected ActivityRaceRuleBinding(Object bindingComponent, View root, int localFieldCount) {
        // Holds only the root view; the subclass passes 0 for localFieldCount.
        super(bindingComponent, root, localFieldCount);
    }

}
