/*
 * Exposes the splash screen's image and three text views as typed fields. mapBindings fills a
 * 5-slot array, the private constructor passes slots 1 to 4 to the base, and it keeps the
 * ConstraintLayout root. With nothing bound, executeBindings only clears the flags that
 * invalidateAll sets.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class SplashBinding extends SplashBindingBase {

    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Image, title, subtitle and version take slots 1 to 4, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    /**
     * The root is kept here because the base class has no field for it.
     */
    private final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splashImage, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.version, 4);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View view) {
        // 5 slots are the root plus four ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Subtitle (slot 3) precedes title (slot 2) to match the base parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Fails with ClassCastException if the root is not a ConstraintLayout.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock stops a concurrent invalidateAll from being lost.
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
            // Marks the binding dirty, and requestRebind schedules the pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
