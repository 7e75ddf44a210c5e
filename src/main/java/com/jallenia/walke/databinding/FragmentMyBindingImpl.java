/*
 * Builds the binding for a layout with a ScrollView root and thirty views that have ids. A static
 * table gives each view id a slot from 1 to 30, with slot 0 reserved for the root. The public
 * constructor has mapBindings fill a 31-entry array from the inflated tree, and the private
 * constructor casts each slot to the type the parent expects. The layout binds no variables or
 * expressions, so the rebind cycle only sets and clears mDirtyFlags under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * Null because no included layouts are mapped into slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array mapBindings returns. Two ids sharing a slot, or a
        // slot above 30, would break the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.ll_not_login, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        sViewsWithIds.put(R.id.ll_login, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_invite_code, 6);
        sViewsWithIds.put(R.id.tv_copy, 7);
        // The id here is ll; slot 8 feeds the parent's llContainer field.
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.tv_before_total_income, 9);
        sViewsWithIds.put(R.id.ll_wi, 10);
        sViewsWithIds.put(R.id.tv_before_join_num, 11);
        sViewsWithIds.put(R.id.ll_withdraw, 12);
        sViewsWithIds.put(R.id.iv_banner, 13);
        sViewsWithIds.put(R.id.ll_ad_content, 14);
        sViewsWithIds.put(R.id.rl_mine_invite, 15);
        sViewsWithIds.put(R.id.rl_mine_lung, 16);
        sViewsWithIds.put(R.id.rl_mine_sport, 17);
        sViewsWithIds.put(R.id.rl_mine_earn, 18);
        sViewsWithIds.put(R.id.ll_content, 19);
        sViewsWithIds.put(R.id.rl_mine_luck, 20);
        sViewsWithIds.put(R.id.rl_mine_money, 21);
        sViewsWithIds.put(R.id.rl_mine_marry, 22);
        sViewsWithIds.put(R.id.rl_mine_bazi, 23);
        sViewsWithIds.put(R.id.rl_fankui, 24);
        sViewsWithIds.put(R.id.rl_kefu, 25);
        sViewsWithIds.put(R.id.rl_double_gold, 26);
        sViewsWithIds.put(R.id.switch_button, 27);
        sViewsWithIds.put(R.id.rl_sound, 28);
        sViewsWithIds.put(R.id.switch_sound_button, 29);
        sViewsWithIds.put(R.id.rl_setting, 30);
    }
    /**
     * Slot 0, the layout root; it is held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: the root in slot 0 plus thirty ids in slots 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then one cast slot per parent parameter in the parent's order.
        // For example, the first view argument, bindings[13], is iv_banner and becomes ivBanner.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (com.jallenia.walke.view.weight.CircleImageView) bindings[1]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.Switch) bindings[27]
            , (android.widget.Switch) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Drops the root view's tag before setRootTag records this binding on root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it schedules sees a complete binding.
        // It also replaces the all-ones starting flag value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags: 1 after
            // invalidateAll, 0 after the next rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so it reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written because there are no bound expressions.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set (-1 as a long), so a pending rebind is reported even before
     * invalidateAll sets the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
