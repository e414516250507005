/*
 * Binds a small LinearLayout item holding an image and a title. mapBindings fills a 3-slot array,
 * with slot 0 the root and slots 1 and 2 the two ids from the static block. The private
 * constructor casts those slots into FlagItemBindingBase. Since no variables are bound, the flag
 * methods only track a pending rebind.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class FlagItemBinding extends FlagItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.flag, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  private final LinearLayout mRoot;
  private long mDirtyFlags = -1L;

  public FlagItemBinding(DataBindingComponent bindingComponent, View root) {
    // Uses three slots: the root at 0, R.id.flag at 1 cast to ImageView, and R.id.title at 2 cast
    // to TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FlagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Schedules the first rebind.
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
