/*
 * Builds the withdraw screen binding from an already inflated view tree. The static id table maps
 * each view id to a slot in the array that mapBindings fills, and the private constructor casts
 * those slots into the parent's typed fields. After construction the binding tags the root with
 * itself and schedules one rebind. executeBindings then only clears the dirty flags, because the
 * layout has no variables or expressions.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.ad.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1 is a LinearLayout separate from the public bottomLayout (ll_bottom, slot 9); likewise
     * adContentLayout2 in slot 2 is not adContentLayout in slot 19.
     */
    @NonNull
    private final android.widget.LinearLayout bottomLayout2;
    @NonNull
    private final android.widget.LinearLayout adContentLayout2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These first four ids come from the com.jallenia.ad resource class, and the rest come from
        // com.cstswalk.duoduo; both must resolve to the ids used in the inflated layout.
        sViewsWithIds.put(R.id.item1, 3);
        sViewsWithIds.put(R.id.item2, 4);
        sViewsWithIds.put(R.id.item3, 5);
        sViewsWithIds.put(R.id.item4, 6);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.item5, 7);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.item6, 8);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.ll_bottom, 9);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_need_gold, 10);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_withdraw_button, 11);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_countdown_button, 12);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.rl_top, 13);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.iv_back, 14);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_withdraw_notify, 15);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_withdraw_gold, 16);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_withdraw_money, 17);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.tv_rule, 18);
        sViewsWithIds.put(com.cstswalk.duoduo.R.id.ll_ad_content, 19);
    }

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 20 slots: 0 to 2 for tagged views and 3 to 19 for ids
        // in sViewsWithIds, so the size must be the largest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order; for example, slot 14
        // (iv_back) becomes backImageView and slot 19 becomes adContentLayout.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (com.jallenia.walke.view.weight.MyTextView) bindings[15]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag was needed only so mapBindings could find this view; clearing it frees the
        // view's tag.
        this.rootLayout.setTag(null);
        this.bottomLayout2 = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout2.setTag(null);
        this.adContentLayout2 = (android.widget.LinearLayout) bindings[2];
        this.adContentLayout2.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then marks it dirty
        // and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding sets; any non-zero value, including the
            // all-ones initial value, keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags and so ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
