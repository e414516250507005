/*
 * Exposes the received-message row's three text views and its CardView root as typed fields.
 * mapBindings fills a 4-slot array, the base class takes slots 1 to 3, and the root is kept
 * privately. executeBindings only clears the flags that invalidateAll raises.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class ReceivedMessageBinding extends ReceivedMessageBindingBase {

    /**
     * Null because the row includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Sender, time and message take slots 1 to 3, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    /**
     * The root is a CardView, and the base class has no field for it.
     */
    private final CardView root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sender, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.message, 3);
    }

    public ReceivedMessageBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots are the root plus three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ReceivedMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is message (slot 3), sender (slot 1), then time (slot 2), matching the base
        // parameters rather than slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Fails with ClassCastException if the row's root is not a CardView.
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock keeps concurrent invalidations for the next pass.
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
            // Marks the row dirty, and requestRebind schedules executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
