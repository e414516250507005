/*
 * Binds the drawer layout to typed fields. mapBindings fills a 7-slot array whose slots 1 to 6
 * follow the static id table. Unlike the other concrete bindings here, it keeps no private root
 * field; slot 0, the ConstraintLayout root, goes to the superclass as the public root field.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class DrawerBinding extends DrawerBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.closeDrawer, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.separator0, 3);
    sViewsWithIds.put(R.id.list, 4);
    sViewsWithIds.put(R.id.separator1, 5);
    sViewsWithIds.put(R.id.version, 6);
  }

  private long mDirtyFlags = -1L;

  public DrawerBinding(DataBindingComponent bindingComponent, View root) {
    // Uses seven slots: the root plus the six ids registered in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (ListView) bindings[4]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[5]
        , (TextView) bindings[6]
        );
    // this.root is the DrawerBindingBase field holding slot 0, not the constructor's View
    // parameter of the same name.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a pending rebind, and 1 is enough because hasPendingBindings only
      // compares the flag with 0.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
