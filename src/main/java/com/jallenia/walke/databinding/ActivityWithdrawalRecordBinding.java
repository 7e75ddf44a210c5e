/*
 * Holds the two parts of a withdrawal record screen, a RecyclerView and an included title bar
 * binding, which a subclass finds in the inflated tree and passes to the protected constructor to
 * store.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWithdrawalRecordBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludeTitleBarBinding titleBarBinding;

    protected ActivityWithdrawalRecordBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, IncludeTitleBarBinding titleBarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBarBinding = titleBarBinding;
    }

}
