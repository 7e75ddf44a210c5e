/*
 * Builds FragmentLuckyCapsuleBinding for a layout with eight item views, an animation view, and
 * start, ad and back controls. mapBindings walks the inflated tree and fills a 17-slot array using
 * the id table. The private constructor casts the slots into the superclass constructor and keeps
 * the outer NestedScrollView and LinearLayout privately. A lock-guarded dirty flag tracks whether
 * a rebind is pending; there are no expressions to evaluate.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstswalk.duoduo.R;

public class FragmentLuckyCapsuleBindingImpl extends FragmentLuckyCapsuleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        viewIndexById = new android.util.SparseIntArray();
        // must_item1_layout to must_item8_layout take slots 2 to 9, which become item1Layout to
        // item8Layout in that order.
        viewIndexById.put(R.id.must_item1_layout, 2);
        viewIndexById.put(R.id.must_item2_layout, 3);
        viewIndexById.put(R.id.must_item3_layout, 4);
        viewIndexById.put(R.id.must_item4_layout, 5);
        viewIndexById.put(R.id.must_item5_layout, 6);
        viewIndexById.put(R.id.must_item6_layout, 7);
        viewIndexById.put(R.id.must_item7_layout, 8);
        viewIndexById.put(R.id.must_item8_layout, 9);
        // Slots 10 to 16 hold the animation view, start, ad and back controls, which the
        // constructor passes out of table order.
        viewIndexById.put(R.id.must_lottie_animation_view, 10);
        viewIndexById.put(R.id.must_start_any, 11);
        viewIndexById.put(R.id.must_start_ad_any, 12);
        viewIndexById.put(R.id.must_start_tv, 13);
        viewIndexById.put(R.id.must_multiple_tv, 14);
        viewIndexById.put(R.id.must_ad_fl, 15);
        viewIndexById.put(R.id.must_back_any, 16);
    }
    /**
     * The all-bits start value is overwritten with 1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentLuckyCapsuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16: slots 0 and 1 come from view tags, and the rest
        // come from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIndexById));
    }
    private FragmentLuckyCapsuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 11 holds must_start_any and is cast to LinearLayout for startLayout, while
        // slot 12, must_start_ad_any, becomes startAdImage. If a layout change alters a view's
        // type, it surfaces here as ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the lookup tags from slots 0 and 1 once mapBindings has read them.
        this.scrollView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Starts dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every call returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; nothing is bound from data.
            this.dirtyFlags = 0;
        }
    }
}
