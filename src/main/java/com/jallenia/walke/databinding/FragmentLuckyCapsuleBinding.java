/*
 * Holds typed references to the views of a layout with a frame, images, eight item views, an
 * animation view, a start area and text views. A subclass locates the views and passes them to the
 * protected constructor. The constructor only stores each one in a public final field, so callers
 * read the fields instead of searching the view tree.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentLuckyCapsuleBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout adFrame;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backImage;
    /**
     * The eight item fields are typed as plain View, so code that needs a specific widget must
     * cast them itself.
     */
    @androidx.annotation.NonNull
    public final android.view.View item1Layout;
    @androidx.annotation.NonNull
    public final android.view.View item2Layout;
    @androidx.annotation.NonNull
    public final android.view.View item3Layout;
    @androidx.annotation.NonNull
    public final android.view.View item4Layout;
    @androidx.annotation.NonNull
    public final android.view.View item5Layout;
    @androidx.annotation.NonNull
    public final android.view.View item6Layout;
    @androidx.annotation.NonNull
    public final android.view.View item7Layout;
    @androidx.annotation.NonNull
    public final android.view.View item8Layout;
    /**
     * Filled from the layout's animation view, so playback is controlled through this field.
     */
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @androidx.annotation.NonNull
    public final android.widget.TextView multipleText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView startAdImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout startLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView startText;

    /**
     * Argument order is the contract with FragmentLuckyCapsuleBindingImpl, which passes slot 15 as
     * adFrame and slot 16 as backImage. Swapping two arguments of the same type still compiles but
     * wires the wrong view. _localFieldCount goes to ViewDataBinding as the number of observable
     * fields to track; the subclass passes 0.
     */
    protected FragmentLuckyCapsuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adFrame
        , android.widget.ImageView backImage
        , android.view.View item1Layout
        , android.view.View item2Layout
        , android.view.View item3Layout
        , android.view.View item4Layout
        , android.view.View item5Layout
        , android.view.View item6Layout
        , android.view.View item7Layout
        , android.view.View item8Layout
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.TextView multipleText
        , android.widget.ImageView startAdImage
        , android.widget.LinearLayout startLayout
        , android.widget.TextView startText
        ) {
        // The base constructor must run before any field is assigned; it receives the component
        // and the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.backImage = backImage;
        this.item1Layout = item1Layout;
        this.item2Layout = item2Layout;
        this.item3Layout = item3Layout;
        this.item4Layout = item4Layout;
        this.item5Layout = item5Layout;
        this.item6Layout = item6Layout;
        this.item7Layout = item7Layout;
        this.item8Layout = item8Layout;
        this.lottieView = lottieView;
        this.multipleText = multipleText;
        this.startAdImage = startAdImage;
        this.startLayout = startLayout;
        this.startText = startText;
    }

}
