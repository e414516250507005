/*
 * Binds a ConstraintLayout list screen that has its own Toolbar and an ad banner. mapBindings
 * fills a 9-slot array, with slot 0 the root and slots 1 to 8 from the static id table. The
 * private constructor casts those slots into ToolbarListBindingBase in argument order. The dirty
 * flag only tracks whether a rebind is pending.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.solbevo.vpn.free.R;

public class ToolbarListBinding extends ToolbarListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarTitle, 2);
    sViewsWithIds.put(R.id.count, 3);
    sViewsWithIds.put(R.id.reset, 4);
    sViewsWithIds.put(R.id.separator, 5);
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.list, 7);
    sViewsWithIds.put(R.id.adView, 8);
  }

  private final ConstraintLayout mRoot;
  private long mDirtyFlags = -1L;

  public ToolbarListBinding(DataBindingComponent bindingComponent, View root) {
    // Uses nine slots: the root plus the eight ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ToolbarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments run adView, count, list, progress, reset, separator, toolbar, toolbarTitle, so
    // the slots used are 8, 3, 7, 6, 4, 5, 1, 2.
    super(bindingComponent, root, 0
        , (AdView) bindings[8]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[7]
        , (ProgressBar) bindings[6]
        , (Button) bindings[4]
        , (View) bindings[5]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Schedules the first rebind of the new binding.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No variables are bound, so only the flag is reset.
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
