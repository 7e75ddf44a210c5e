package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the splash screen's loading bar, included by activity_splash.
 */
public abstract class IncludeSplashLayoutLoadingBinding extends ViewDataBinding {

    /**
     * This is slot 1 of the subclass's bindings array, keyed by R.id.progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected IncludeSplashLayoutLoadingBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        // The subclass passes 0, so nothing observable is watched.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

}
