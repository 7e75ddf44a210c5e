/*
 * Builds the step clock-in binding: the static table assigns twenty-one ids to slots 1 through 21,
 * and mapBindings walks the inflated tree once into a twenty-two-slot array. The private
 * constructor casts each slot to the parent's field type in the parent's alphabetical parameter
 * order, not in slot order. It then tags the root and calls invalidateAll. Since the layout has no
 * variables, a binding pass only clears the dirty flag.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for fragment_step_clockin. The layout declares no variables, so a binding pass
 * only clears the dirty flag.
 */
public class FragmentStepClockinBindingImpl extends FragmentStepClockinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // Null: no binding layouts are included, so no child bindings are created.
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 21.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order the ids are listed, top_bar first and tv_change_target
        // last; each must stay unique.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_rule, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.ll_block_set, 5);
        sViewsWithIds.put(R.id.iv_block_set_reduce, 6);
        sViewsWithIds.put(R.id.tv_block_set_steps, 7);
        sViewsWithIds.put(R.id.iv_block_set_plus, 8);
        sViewsWithIds.put(R.id.ll_block_set_ok, 9);
        sViewsWithIds.put(R.id.ll_block_progress, 10);
        sViewsWithIds.put(R.id.step_progress, 11);
        sViewsWithIds.put(R.id.tv_block_progress_steps, 12);
        sViewsWithIds.put(R.id.tv_block_progress_target, 13);
        sViewsWithIds.put(R.id.tv_progress_half, 14);
        sViewsWithIds.put(R.id.tv_progress_max, 15);
        sViewsWithIds.put(R.id.ll_block_progress_hint, 16);
        sViewsWithIds.put(R.id.tv_block_progress_hint, 17);
        // clockin_ready_tip gets slot 18, and that slot's value is passed as the first view
        // argument because the parent lists clockinReadyTip first.
        sViewsWithIds.put(R.id.clockin_ready_tip, 18);
        sViewsWithIds.put(R.id.ll_block_progress_ok, 19);
        sViewsWithIds.put(R.id.tv_block_progress_ok, 20);
        sViewsWithIds.put(R.id.tv_change_target, 21);
    }

    public FragmentStepClockinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 is the root in slot 0 plus the 21 id slots; it must exceed the largest slot
        // number, which is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentStepClockinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the parent's second and third parameters are ivBlockSetPlus and
        // ivBlockSetReduce, fed from slots 8 and 6, which hold iv_block_set_plus and
        // iv_block_set_reduce.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[18]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (com.jallenia.walke.view.weight.HalfCircleView) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root; it must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before the binding itself is stored on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that the dirty flag is set only after every field and tag is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released, so the pass that runs later takes the
        // lock on its own.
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
        // Returns true for any id, even though no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty; the field count
        // passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bit 0 is cleared here, so hasPendingBindings turns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
