/*
 * Exposes the privacy-policy screen's views (top bar, close button, policy text, accept checkbox
 * and agree control, ad) as typed fields. The public constructor maps the hierarchy into a 10-slot
 * array, and the private constructor passes slots 1 to 9 to the base and keeps the
 * ConstraintLayout root. executeBindings only clears the flags that invalidateAll sets, since no
 * variables are bound.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.solbevo.vpn.free.R;

public class PrivacyPolicyBinding extends PrivacyPolicyBindingBase {

    /**
     * Null because there are no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 9 to the view ids, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set, so a pending rebind is reported before the first pass.
     */
    private long dirtyFlags = -1L;
    /**
     * The base class keeps no root field, so the root lives here.
     */
    private final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.privacy, 5);
        sViewsWithIds.put(R.id.accept, 6);
        sViewsWithIds.put(R.id.agree, 7);
        sViewsWithIds.put(R.id.agreeTV, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    public PrivacyPolicyBinding(DataBindingComponent bindingComponent, View view) {
        // 10 slots are the root plus nine ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters. For example, slot 6 (R.id.accept) comes first,
        // and slot 4 (R.id.separator) is cast only to View, so any view type is accepted there.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[6]
                , (AdView) bindings[9]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (ImageButton) bindings[2]
                , (TextView) bindings[5]
                , (View) bindings[4]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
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
        // Reading and zeroing under one lock stops a concurrent invalidateAll from being silently
        // dropped.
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
            // A nonzero flag makes hasPendingBindings true until the scheduled pass clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
