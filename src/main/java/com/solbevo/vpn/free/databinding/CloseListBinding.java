/*
 * Maps a ConstraintLayout-rooted list layout into typed fields. mapBindings walks the root and
 * fills a 7-slot array, with slot 0 the root and slots 1 to 6 following the static id table. The
 * private constructor casts those slots into CloseListBindingBase, and the dirty flag only records
 * whether a rebind is pending.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.solbevo.vpn.free.R;

public class CloseListBinding extends CloseListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * For example, R.id.adView sits in slot 6 and is cast to AdView as the first argument of the
   * superclass constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.separator, 3);
    sViewsWithIds.put(R.id.list, 4);
    sViewsWithIds.put(R.id.more, 5);
    sViewsWithIds.put(R.id.adView, 6);
  }

  private final ConstraintLayout mRoot;
  private long mDirtyFlags = -1L;

  public CloseListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CloseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AdView) bindings[6]
        , (ImageButton) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[4]
        , (Button) bindings[5]
        , (View) bindings[3]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    // Removes the root's tag once mapping is done.
    this.mRoot.setTag(null);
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
      // Returns true from construction until executeBindings has cleared the flag.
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
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }
}
