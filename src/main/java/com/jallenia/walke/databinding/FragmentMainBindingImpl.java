/*
 * Builds FragmentMainBinding for the main screen layout. mapBindings fills a 58-slot array from
 * the inflated view tree using the id table below, with slots 0 and 1 taken from view tags. The
 * private constructor casts each slot into the superclass constructor and then clears the tags of
 * the two tagged views. A lock-guarded dirty flag records whether a rebind is pending, and
 * executeBindings only clears it because no data expression is bound.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstswalk.duoduo.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        // Slots 2 to 57 are assigned here, one per id, and the constructor reads each slot from 0
        // to 57 exactly once.
        viewIndexById = new android.util.SparseIntArray();
        viewIndexById.put(R.id.seize_gold_item1, 2);
        viewIndexById.put(R.id.seize_gold_item2, 3);
        viewIndexById.put(R.id.seize_gold_item3, 4);
        viewIndexById.put(R.id.seize_gold_item4, 5);
        viewIndexById.put(R.id.seize_gold_item5, 6);
        viewIndexById.put(R.id.seize_gold_item6, 7);
        viewIndexById.put(R.id.seize_gold_item7, 8);
        // This id comes from com.jallenia.ad.R, so the layout's scroll view must carry that
        // class's id.
        viewIndexById.put(com.jallenia.ad.R.id.scrollView, 9);
        viewIndexById.put(R.id.iv_view_11, 10);
        viewIndexById.put(R.id.iv_view_permission, 11);
        viewIndexById.put(R.id.rl_earn_way, 12);
        viewIndexById.put(R.id.tv_earn_way, 13);
        viewIndexById.put(R.id.tv_view_11, 14);
        viewIndexById.put(R.id.tv_today_step_num, 15);
        viewIndexById.put(R.id.tv_withdraw, 16);
        viewIndexById.put(R.id.tv_permission_tips, 17);
        viewIndexById.put(R.id.fl_top_3, 18);
        viewIndexById.put(R.id.tv_top_gold3, 19);
        viewIndexById.put(R.id.fl_top_1, 20);
        viewIndexById.put(R.id.tv_top_gold1, 21);
        viewIndexById.put(R.id.fl_top_2, 22);
        viewIndexById.put(R.id.tv_top_gold2, 23);
        viewIndexById.put(R.id.tv_top_gold2_ad, 24);
        viewIndexById.put(R.id.tv_top_gold2_txt, 25);
        viewIndexById.put(R.id.iv_phone_lottery, 26);
        viewIndexById.put(R.id.iv_phone_lottery_ad, 27);
        viewIndexById.put(R.id.iv_top_turntable, 28);
        viewIndexById.put(R.id.fl_top_4, 29);
        viewIndexById.put(R.id.fl_top_ad4, 30);
        viewIndexById.put(R.id.rl_double_gold, 31);
        viewIndexById.put(R.id.iv_double_gold_ad, 32);
        viewIndexById.put(R.id.tv_download, 33);
        viewIndexById.put(R.id.tv_start_double, 34);
        viewIndexById.put(R.id.fl_h5, 35);
        viewIndexById.put(R.id.tv_h5, 36);
        viewIndexById.put(R.id.lav_people_run, 37);
        viewIndexById.put(R.id.tv_getgold, 38);
        viewIndexById.put(R.id.tv_permission_button, 39);
        viewIndexById.put(R.id.ll_hot_activity, 40);
        viewIndexById.put(R.id.ll_hot, 41);
        viewIndexById.put(R.id.iv_card_gua, 42);
        viewIndexById.put(R.id.iv_card_sign, 43);
        viewIndexById.put(R.id.iv_card_idiom_bg2, 44);
        viewIndexById.put(R.id.iv_card_idiom_ad2, 45);
        viewIndexById.put(R.id.tv_main_goold, 46);
        viewIndexById.put(R.id.iv_card_idiom, 47);
        viewIndexById.put(R.id.iv_card_idiom_bg, 48);
        viewIndexById.put(R.id.iv_card_idiom_ad, 49);
        viewIndexById.put(R.id.iv_card_sport, 50);
        viewIndexById.put(R.id.iv_card_idiom_bg3, 51);
        viewIndexById.put(R.id.iv_card_idiom_ad3, 52);
        viewIndexById.put(R.id.fl_sport, 53);
        viewIndexById.put(R.id.ll_storm_check, 54);
        viewIndexById.put(R.id.ll_ad_content, 55);
        viewIndexById.put(R.id.rl_timer, 56);
        viewIndexById.put(R.id.tv_timer, 57);
    }
    /**
     * The initial all-bits value is overwritten with 1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * Slot 0, the outer LinearLayout, kept private because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 slots: indices 0 to 57, with 57 the highest index used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, includedLayouts, viewIndexById));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: fl_h5 maps to 35, and bindings[35] is the first view argument, so it becomes
        // h5Frame. Likewise slot 1 becomes rootContentLayout and slot 9 becomes mainScrollView.
        // Any cast that no longer matches the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.FrameLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[37]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[41]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.ScrollView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.allen.library.shape.ShapeTextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (com.allen.library.shape.ShapeTextView) bindings[38]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[46]
            , (com.allen.library.shape.ShapeTextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.allen.library.shape.ShapeTextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (com.allen.library.shape.ShapeTextView) bindings[16]
            );
        // Runs after super, so rootContentLayout is already assigned; it clears the tag
        // mapBindings used to find slot 1.
        this.rootContentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding as the root's tag so it can be retrieved from the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Defers the rebind to the base class, which later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire binding pass, after which hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
}
