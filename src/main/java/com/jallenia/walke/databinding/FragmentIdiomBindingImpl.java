/*
 * Builds the idiom page binding by mapping thirteen id-bearing views and the root out of the
 * inflated tree. The static table fixes each id's slot, and mapBindings fills a fourteen-slot
 * array in one pass. The private constructor casts each slot into the parent's alphabetical
 * parameter order, so the slot numbers and the argument positions differ. After the root is
 * tagged, invalidateAll marks the binding dirty. A binding pass then only resets that flag,
 * because the layout declares no variables.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cstswalk.duoduo.R;

/**
 * Concrete binding for fragment_idiom. The layout declares no variables, so a binding pass only
 * clears the dirty flag.
 */
public class FragmentIdiomBindingImpl extends FragmentIdiomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    static {
        // Null: this layout pulls in no other binding layouts, so no included bindings are
        // created.
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are distinct and run 1 to 13 with no gaps; reusing a slot would make two
        // fields share one view.
        sViewsWithIds.put(R.id.tv_correct_count, 1);
        sViewsWithIds.put(R.id.tv_countdown, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.pb_progress, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.iv_reward, 6);
        sViewsWithIds.put(R.id.tv_reward, 7);
        sViewsWithIds.put(R.id.rv_idiom, 8);
        sViewsWithIds.put(R.id.tv_option1, 9);
        sViewsWithIds.put(R.id.tv_option2, 10);
        sViewsWithIds.put(R.id.tv_option3, 11);
        sViewsWithIds.put(R.id.tv_option4, 12);
        sViewsWithIds.put(R.id.ll_ad, 13);
    }

    public FragmentIdiomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is one slot for the root plus thirteen for the ids; a smaller value would
        // leave higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentIdiomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] goes first because the first parent parameter is ivReward, whose id
        // R.id.iv_reward maps to slot 6; likewise bindings[3] goes last, as tvTip.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
        );
        // A root that is not a ScrollView fails this cast while the binding is being constructed.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Setting bit 0 here means the first scheduled pass runs even though no variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
