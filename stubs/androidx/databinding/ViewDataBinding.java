// Stand-in for androidx.databinding (its runtime isn't served): the base of the generated *BindingImpl classes.
// mapBindings finds a layout's views the way those classes expect: the root by its tag "layout/<name>_<slot>",
// views tagged "binding_<slot>", views whose ids the binding lists, and included layouts (a child whose tag is
// "layout/<include>_0"), which get their own binding through DataBindingUtil. Bindings run on the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    private static final String LAYOUT_TAG = "layout/";
    private static final String BINDING_TAG = "binding_";
    private static final Map<View, ViewDataBinding> BOUND_ROOTS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;

    /**
     * The local field count is ignored here. The real runtime sizes its observable-field listeners
     * from it.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Stored only. The real runtime also defers rebinds until this owner is started; requestRebind
     * here never checks it.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Marks the root as bound by this binding, so a later walk over the same views leaves it alone. */
    protected void setRootTag(View view) {
        BOUND_ROOTS.put(view, this);
    }

    /** An included binding: its rebinds run through the binding that contains it. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.containingBinding = this;
        }
    }

    /** Runs the pending bindings once, on the main thread's next turn. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        // A plain main-thread post, where the real runtime waits for the next frame.
        MAIN.post(() -> {
            synchronized (this) {
                rebindPosted = false;
            }
            executeBindingsOn(this);
        });
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(bindingComponent, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void collect(DataBindingComponent bindingComponent, View view, boolean isRoot, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (!isRoot && BOUND_ROOTS.containsKey(view)) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG)) {
            slot = slotAfter(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG)) {
            slot = slotAfter(tag, BINDING_TAG.length());
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includes == null || slot < 0 ? -1 : includes.find(slot, child.getTag());
            if (include >= 0) {
                bindings[includes.indexes[slot][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][include]);
            } else {
                collect(bindingComponent, child, false, bindings, includes, viewsWithIds);
            }
        }
    }

    private static int slotAfter(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return -1;
        }
    }

    /** The layouts included in a binding's views: for a view's slot, the layouts' names, slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** Which of the slot's includes a child with this tag is, or -1. */
        int find(int slot, Object childTag) {
            if (layouts[slot] == null || !(childTag instanceof String)) {
                return -1;
            }
            for (int i = 0; i < layouts[slot].length; i++) {
                if ((LAYOUT_TAG + layouts[slot][i] + "_0").equals(childTag)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
