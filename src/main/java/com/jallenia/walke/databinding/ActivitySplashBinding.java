package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the splash screen: the included loading bar and the splash ad's container.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * loadingLayout is a nested binding for the included layout, not a view; reach its views
     * through its own fields or root.
     */
    @NonNull
    public final IncludeSplashLayoutLoadingBinding loadingLayout;

    @NonNull
    public final FrameLayout splashAdContainer;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount, IncludeSplashLayoutLoadingBinding loadingLayout, FrameLayout splashAdContainer) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.splashAdContainer = splashAdContainer;
    }

}
