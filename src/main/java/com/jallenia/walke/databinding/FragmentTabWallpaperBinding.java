package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the wallpaper tab. No caller reads a view through it, so it holds only the root.
 */
public abstract class FragmentTabWallpaperBinding extends ViewDataBinding {

    /**
     * The one subclass passes 0 as localFieldCount, so no observable field is watched.
     */
    protected FragmentTabWallpaperBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
