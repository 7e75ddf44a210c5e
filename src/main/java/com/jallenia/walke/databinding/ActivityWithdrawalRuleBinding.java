/*
 * Holds the parts of a withdrawal rule screen, an included title bar binding and one TextView,
 * both supplied by a subclass through the protected constructor and stored as given.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithdrawalRuleBinding extends ViewDataBinding {

    @NonNull
    public final IncludeTitleBarBinding titleBarBinding;

    @NonNull
    public final TextView ruleTextView;

    protected ActivityWithdrawalRuleBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding titleBarBinding, TextView ruleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.titleBarBinding = titleBarBinding;
        this.ruleTextView = ruleTextView;
    }

}
