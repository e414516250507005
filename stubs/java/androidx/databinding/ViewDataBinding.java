// Stand-in for the AndroidX data binding runtime: the base class of the generated bindings. It
// maps a layout's views to binding slots and schedules rebinding; there are no observables.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/** Base of every generated binding: holds the root view and runs pending bindings. */
public abstract class ViewDataBinding {
    private final View root;
    /** The binding that includes this one, or null when this binding stands alone. */
    private ViewDataBinding containingBinding;
    /** True from a posted rebind until it has run, so only one is queued at a time. */
    private boolean rebindPosted;
    /**
     * Unlike the library, the bindings run even while the root is detached from the window,
     * instead of waiting for it to be reattached.
     */
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            rebindPosted = false;
        }
        executePendingBindings();
    };

    /** The component and the local field count are kept by generated code but not needed here. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Runs the bindings now if any are pending. */
    public void executePendingBindings() {
        // Unlike the library, an included binding runs only its own bindings here, not those of
        // its containing binding.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules executePendingBindings on the root view's message queue. A contained binding asks
     * its container instead, which executes the included bindings along with its own.
     */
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
        root.post(rebindRunnable);
    }

    /** Stores this binding as the view's tag. */
    protected void setRootTag(View view) {
        // Unlike the library, which keeps the binding under a keyed tag, this overwrites the
        // view's plain tag.
        view.setTag(this);
    }

    /** Records this binding as the container of an included binding. */
    protected void setContainedBinding(ViewDataBinding child) {
        if (child != null) {
            child.containingBinding = this;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executePendingBindings();
        }
    }

    /**
     * Collects a layout's bindings: slot 0 is the root, each descendant whose id is in viewsWithIds
     * goes to that slot, and each included layout (a descendant tagged "layout/NAME_0") is bound
     * through the mapper and stored at its include index.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(component, root, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && mapInclude(component, child, bindings, includes)) {
                continue;
            }
            // Unlike the library, a view tagged binding_N is not put in slot N; only ids listed in
            // viewsWithIds give a slot.
            if (viewsWithIds != null && child.getId() != View.NO_ID) {
                int slot = viewsWithIds.get(child.getId(), -1);
                if (slot >= 0 && bindings[slot] == null) {
                    bindings[slot] = child;
                }
            }
            mapChildren(component, child, bindings, includes, viewsWithIds);
        }
    }

    /** Binds the view if it is the root of one of the includes; returns whether it was. */
    private static boolean mapInclude(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        for (int i = 0; i < includes.layouts.length; i++) {
            String[] layouts = includes.layouts[i];
            if (layouts == null) {
                continue;
            }
            for (int j = 0; j < layouts.length; j++) {
                if (tag.equals("layout/" + layouts[j] + "_0")) {
                    bindings[includes.indexes[i][j]] =
                            DataBindingUtil.bind(component, view, includes.layoutIds[i][j]);
                    return true;
                }
            }
        }
        return false;
    }

    /** The layouts included in a binding, grouped by the binding index of their parent view. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** Records the includes under the view at binding index {@code index}. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
