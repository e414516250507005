/*
 * Exposes the settings screen's views (toolbar, notification and vibrate cards with their
 * switches, reset button) as typed fields. The public constructor maps the hierarchy into an
 * 8-slot array, the private constructor passes slots 1 to 7 to the base, and it keeps the
 * ConstraintLayout root. The layout binds no variables, so executeBindings only clears the dirty
 * flags set by invalidateAll.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class SettingsBinding extends SettingsBindingBase {

    /**
     * Null because no layouts are included.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * The seven ids take slots 1 to 7, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set initially, so a rebind is reported as pending.
     */
    private long dirtyFlags = -1L;
    /**
     * The base class has no root field, so it is held here.
     */
    private final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.notificationsLayout, 3);
        sViewsWithIds.put(R.id.notifications, 4);
        sViewsWithIds.put(R.id.vibrateLayout, 5);
        sViewsWithIds.put(R.id.vibrate, 6);
        sViewsWithIds.put(R.id.reset, 7);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        // 8 slots are the root plus seven ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor. For example, slot 4
        // (R.id.notifications) comes first and slot 3 (R.id.notificationsLayout) second.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[4]
                , (CardView) bindings[3]
                , (Button) bindings[7]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (SwitchCompat) bindings[6]
                , (CardView) bindings[5]
        );
        // Fails with ClassCastException if the layout root is not a ConstraintLayout.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock pairs with invalidateAll.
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
            // A nonzero flag keeps hasPendingBindings true until the next pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
