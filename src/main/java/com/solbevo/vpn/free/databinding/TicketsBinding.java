/*
 * Exposes the tickets screen's views (toolbar, empty-state text, progress bar, refresh button,
 * ticket list, new-ticket button) as typed fields. mapBindings fills a 7-slot array, the base
 * class receives slots 1 to 6, and the CoordinatorLayout root at slot 0 is kept privately.
 * executeBindings only clears the dirty flags that invalidateAll raises.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevo.vpn.free.R;

public class TicketsBinding extends TicketsBindingBase {

    /**
     * Null because no layouts are included.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * The six ids map to slots 1 to 6, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set, so a rebind is pending from construction.
     */
    private long dirtyFlags = -1L;
    /**
     * Unlike most screens here, the root is a CoordinatorLayout.
     */
    private final CoordinatorLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.no_tickets, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.tickets, 5);
        sViewsWithIds.put(R.id.new_ticket, 6);
    }

    public TicketsBinding(DataBindingComponent bindingComponent, View view) {
        // 7 slots are the root plus six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private TicketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order. For example, slot 6 (R.id.new_ticket) comes
        // first and the toolbar (slot 1) last.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[6]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[3]
                , (ImageButton) bindings[4]
                , (RecyclerView) bindings[5]
                , (Toolbar) bindings[1]
        );
        // Throws ClassCastException if the layout root is not a CoordinatorLayout.
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock pairs with invalidateAll.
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
            // A nonzero flag makes hasPendingBindings true until the next pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
