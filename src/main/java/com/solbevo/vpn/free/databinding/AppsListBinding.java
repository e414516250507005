/*
 * Exposes the apps-list screen's views as typed fields. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated hierarchy into an 8-slot array, and the private
 * constructor casts each slot into the fields of AppsListBindingBase. The layout binds no
 * variables, so executeBindings only takes and clears the dirty flags that invalidateAll sets.
 * requestRebind schedules that pass.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.R;

public class AppsListBinding extends AppsListBindingBase {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root view, so the ids
     * take slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.appsList, 3);
        sViewsWithIds.put(R.id.qr, 4);
        sViewsWithIds.put(R.id.scanText, 5);
        sViewsWithIds.put(R.id.moreLayout, 6);
        sViewsWithIds.put(R.id.moreTV, 7);
    }

    public AppsListBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 8 is the root slot plus the seven mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private AppsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, not slot order. For
        // example, slot 3 (R.id.appsList) comes first and slot 0, the root, becomes rootLayout.
        // The 0 means this binding tracks no observable fields.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the root's tag so the view no longer carries its layout marker, and setRootTag
        // then stores this binding on the root in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the lock means an invalidateAll on another thread either lands
        // before the read or leaves its flag for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
