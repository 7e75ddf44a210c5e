package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the shared title bar, included by the withdrawal screens: its root (the view given
 * to ImmersionBar), the back button and the title.
 */
public abstract class IncludeTitleBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    /**
     * This is the same view as getRoot(), because the subclass passes slot 0 here.
     */
    @NonNull
    public final RelativeLayout titleBarLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected IncludeTitleBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, RelativeLayout titleBarLayout, TextView titleTextView) {
        // The views are kept as passed. The subclass casts each one from its slot before the call.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleBarLayout = titleBarLayout;
        this.titleTextView = titleTextView;
    }

}
