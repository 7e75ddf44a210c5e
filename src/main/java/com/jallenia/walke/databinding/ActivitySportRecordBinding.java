package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the sport record screen: its back button (the fragment goes into fl_sport).
 */
public abstract class ActivitySportRecordBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, from slot 1 of the views the subclass maps.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivitySportRecordBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack) {
        // The base constructor runs first, so ivBack is still unset while ViewDataBinding
        // initialises.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
    }

}
