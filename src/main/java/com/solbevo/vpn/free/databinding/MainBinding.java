/*
 * Exposes the main screen's views as typed fields, including a nested binding for the drawer
 * layout that is included at slot 1. ViewDataBinding.mapBindings fills a 14-slot array using the
 * id map and the include table. Each of executeBindings, hasPendingBindings and invalidateAll also
 * acts on the nested drawer binding, so the drawer content is refreshed and reported together with
 * the main screen.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.gms.ads.AdView;
import com.solbevo.vpn.free.R;

public class MainBinding extends MainActivityBinding {

    /**
     * Sized 14 to match the bindings array that mapBindings fills.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones, so a rebind is pending before invalidateAll first runs.
     */
    private long dirtyFlags = -1L;

    static {
        // The drawer content layout is included into the root view at binding index 1
        sIncludes.setIncludes(0, new String[] {"drawer_layout"}, new int[] {1}, new int[] {R.layout.drawer_layout});
        // The ids take slots 2 to 13, because slot 0 is the root and slot 1 belongs to the
        // included drawer layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_root_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.connect, 4);
        sViewsWithIds.put(R.id.connectImage, 5);
        sViewsWithIds.put(R.id.timerProgress, 6);
        sViewsWithIds.put(R.id.connectLogo, 7);
        sViewsWithIds.put(R.id.status, 8);
        sViewsWithIds.put(R.id.duration, 9);
        sViewsWithIds.put(R.id.selectServer, 10);
        sViewsWithIds.put(R.id.flag, 11);
        sViewsWithIds.put(R.id.selectServerTV, 12);
        sViewsWithIds.put(R.id.adView, 13);
    }

    public MainBinding(DataBindingComponent bindingComponent, View view) {
        // 14 slots are the root, the included binding and twelve ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other screens, this passes 1 as the local field count. Slot 1 is cast to a
        // binding object rather than a view, because mapBindings creates the included layout's
        // binding there.
        super(bindingComponent, root, 1
                , (AdView) bindings[13]
                , (RipplePulseLayout) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (DrawerBindingBase) bindings[1]
                , (DrawerLayout) bindings[0]
                , (TextView) bindings[9]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[6]
                , (Toolbar) bindings[3]
        );
        // Clears the drawer view's tag, then setRootTag stores this binding on the root.
        this.drawer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Child bindings are not run by this pass on their own, so the included drawer binding is
        // executed here.
        ViewDataBinding.executeBindingsOn(this.drawerContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending while the drawer binding has work, even after the
        // main flags are cleared.
        if (this.drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks this binding dirty. The value 2 is distinct from the 1 used
            // by the single-field screens.
            this.dirtyFlags = 2;
        }
        // Invalidating the child first means the scheduled pass also refreshes the drawer content.
        this.drawerContent.invalidateAll();
        requestRebind();
    }
}
