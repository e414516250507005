/*
 * Binds a ConstraintLayout list screen into typed fields. mapBindings walks the root into a 7-slot
 * array, with slot 0 the root and slots 1 to 6 from the static id table. The private constructor
 * casts those slots into RefreshListBindingBase. With no bound variables, the dirty flag only
 * records a pending rebind.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.R;

public class RefreshListBinding extends RefreshListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // R.id.cancel sits in slot 6 and becomes the Button passed first, stored as cancelButton, so
    // field names need not match ids.
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.refresh, 2);
    sViewsWithIds.put(R.id.label, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.list, 5);
    sViewsWithIds.put(R.id.cancel, 6);
  }

  private final ConstraintLayout mRoot;
  private long mDirtyFlags = -1L;

  public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[5]
        , (ProgressBar) bindings[1]
        , (ImageButton) bindings[2]
        , (View) bindings[4]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    // Clears the mapping tag from the root.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is pushed to the views, so the rebind ends here.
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
      // Marks work as pending before requestRebind schedules it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
