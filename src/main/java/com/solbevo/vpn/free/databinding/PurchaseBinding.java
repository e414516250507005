/*
 * Binds a ConstraintLayout purchase screen with a text and a button. mapBindings fills a 3-slot
 * array from the root, and the private constructor casts slots 2 and 1, in that order, into
 * PurchaseBindingBase. The dirty flag starts with all bits set, becomes 1 in invalidateAll and
 * drops to 0 once executeBindings runs.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class PurchaseBinding extends PurchaseBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // R.id.text takes slot 1 and R.id.purchase takes slot 2; the constructor passes the Button
    // first.
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(R.id.purchase, 2);
  }

  private final ConstraintLayout mRoot;
  private long mDirtyFlags = -1L;

  public PurchaseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (TextView) bindings[1]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    // Attaches this binding to the root view for later lookup.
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
