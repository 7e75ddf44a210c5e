package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for the main screen: the pages and the tab bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout tabContainer, ViewPager2 viewPager) {
        // Both views sit in final fields, so they stay fixed while the binding lives; tabContainer
        // comes from slot 2 and viewPager from slot 1.
        super(bindingComponent, root, localFieldCount);
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

}
