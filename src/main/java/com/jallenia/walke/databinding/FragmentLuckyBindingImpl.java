/*
 * Binds the views of a layout to typed fields: eight item views, a button, a progress bar, text
 * views and frames, with no data expressions. A static table maps view ids to slots in the array
 * that mapBindings fills from the inflated tree. The private constructor casts each slot and hands
 * it to the superclass. A single dirty flag, guarded by the object's lock, is set by invalidateAll
 * and cleared by executeBindings, which has nothing else to apply.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstswalk.duoduo.R;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding {

    /**
     * Null, so mapBindings gets no table of included layouts and creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        // Slot numbers start at 2 because mapBindings fills slots 0 and 1 from view tags, not from
        // ids. Those are the root ScrollView and the ConstraintLayout inside it.
        viewIndexById = new android.util.SparseIntArray();
        viewIndexById.put(R.id.rl_item0, 2);
        viewIndexById.put(R.id.rl_item1, 3);
        viewIndexById.put(R.id.rl_item2, 4);
        viewIndexById.put(R.id.rl_item3, 5);
        viewIndexById.put(R.id.rl_item4, 6);
        viewIndexById.put(R.id.rl_item5, 7);
        viewIndexById.put(R.id.rl_item6, 8);
        viewIndexById.put(R.id.rl_item7, 9);
        viewIndexById.put(R.id.main_state, 10);
        viewIndexById.put(R.id.iv_lucky_phone_top, 11);
        viewIndexById.put(R.id.iv_rule, 12);
        viewIndexById.put(R.id.il_luck_view, 13);
        viewIndexById.put(R.id.luck_button, 14);
        viewIndexById.put(R.id.tv_surplus_des, 15);
        viewIndexById.put(R.id.tv_luck_people, 16);
        viewIndexById.put(R.id.ll_ad_content, 17);
        viewIndexById.put(R.id.ll_bottom, 18);
        // This id comes from com.jallenia.ad.R rather than the app's R class, so this mapping
        // depends on that class keeping the id.
        viewIndexById.put(com.jallenia.ad.R.id.tv_progress, 19);
        viewIndexById.put(R.id.pb_motion_process, 20);
        viewIndexById.put(R.id.tv_duihuan, 21);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 1
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public FragmentLuckyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: slots 0 through 21, matching the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIndexById));
    }
    private FragmentLuckyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that slot. For example, slot 13 holds the
        // view with id il_luck_view; it is passed as the first view and must be a FrameLayout, or
        // the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.allen.library.shape.ShapeTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.ProgressBar) bindings[20]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (com.jallenia.walke.view.weight.MyTextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the marker tags mapBindings used to find slots 0 and 1.
        this.scrollView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending.
                dirtyFlags = 0x1L;
        }
        // Schedules the base class to call executeBindings later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: every id and value is accepted, ignored and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given 0 observed fields, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind; after it, hasPendingBindings
            // returns false.
            this.dirtyFlags = 0;
        }
    }
}
