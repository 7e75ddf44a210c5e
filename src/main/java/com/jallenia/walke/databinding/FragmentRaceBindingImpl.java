/*
 * Builds the binding for a layout with a ScrollView root and thirty-four views that have ids. A
 * static table gives each view id a slot from 1 to 34, with the root in slot 0. The public
 * constructor has mapBindings fill a 35-entry array, and the private constructor casts each slot
 * to the parent's parameter type in the parent's order. No variables or expressions are bound, so
 * rebinding only moves mDirtyFlags between 1 and 0 under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

public class FragmentRaceBindingImpl extends FragmentRaceBinding {

    /**
     * Null: no included layouts take slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the mapBindings array. Slots must stay unique and at most
        // 34, or the casts in the private constructor fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rule, 1);
        sViewsWithIds.put(R.id.tv_race_step, 2);
        sViewsWithIds.put(R.id.lav_run, 3);
        sViewsWithIds.put(R.id.iv_race_rule, 4);
        // tv_1000, tv_3000 and tv_8000 in slots 5 to 7 feed tvAmount1000, tvAmount3000 and
        // tvAmount8000.
        sViewsWithIds.put(R.id.tv_1000, 5);
        sViewsWithIds.put(R.id.tv_3000, 6);
        sViewsWithIds.put(R.id.tv_8000, 7);
        sViewsWithIds.put(R.id.tv_race_after_day, 8);
        sViewsWithIds.put(R.id.tv_race_after_day_des, 9);
        sViewsWithIds.put(R.id.tv_day_1, 10);
        sViewsWithIds.put(R.id.rl_free_enroll, 11);
        sViewsWithIds.put(R.id.iv_play_dd, 12);
        sViewsWithIds.put(R.id.tv_hour, 13);
        sViewsWithIds.put(R.id.tv_min, 14);
        sViewsWithIds.put(R.id.tv_mill, 15);
        sViewsWithIds.put(R.id.ll_gold, 16);
        sViewsWithIds.put(R.id.tv_free_enroll_gold, 17);
        sViewsWithIds.put(R.id.ll_ad_content, 18);
        sViewsWithIds.put(R.id.rl_today, 19);
        sViewsWithIds.put(R.id.tv_race_current_day, 20);
        sViewsWithIds.put(R.id.tv_current_not_join, 21);
        sViewsWithIds.put(R.id.tv_day_2, 22);
        sViewsWithIds.put(R.id.tv_race_going_complete_num, 23);
        sViewsWithIds.put(R.id.tv_ongoing_income, 24);
        sViewsWithIds.put(R.id.tv_race_going_join_num, 25);
        sViewsWithIds.put(R.id.tv_ongoing_total_red_wall, 26);
        sViewsWithIds.put(R.id.rl_yesterday, 27);
        sViewsWithIds.put(R.id.tv_race_before_day, 28);
        sViewsWithIds.put(R.id.tv_before_not_join, 29);
        sViewsWithIds.put(R.id.tv_day_3, 30);
        // Id ll in slot 31 feeds the parent's llMain field.
        sViewsWithIds.put(R.id.ll, 31);
        sViewsWithIds.put(R.id.tv_before_total_income, 32);
        sViewsWithIds.put(R.id.tv_before_join_num, 33);
        sViewsWithIds.put(R.id.tv_get_reward, 34);
    }
    /**
     * Slot 0, the layout root, held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentRaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: root slot 0 plus thirty-four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in the parent's parameter order. For example,
        // the first is bindings[12] (iv_play_dd, becoming ivPlayDd) and the last is bindings[2]
        // (tv_race_step, becoming tvRaceStep).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[19]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[27]
            , (com.allen.library.shape.ShapeTextView) bindings[5]
            , (com.allen.library.shape.ShapeTextView) bindings[6]
            , (com.allen.library.shape.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Drops the root view's tag before setRootTag records this binding on root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind sees a complete binding;
        // it also overwrites the all-ones starting flags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value means work is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until the next executeBindings sets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view values are written.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set (-1 as a long) until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
