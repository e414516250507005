/*
 * Binds a RelativeLayout onboarding screen with a ViewPager, a dot container and two buttons.
 * mapBindings fills a 5-slot array from the root, and the private constructor casts slots 1 to 4
 * into OnboardingBindingBase. Slot 0 is the root, and no values are bound, so executeBindings only
 * clears the dirty flag.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solbevo.vpn.free.R;

public class OnboardingBinding extends OnboardingBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * For example, R.id.btn_next maps to slot 3, which is cast to Button and becomes btnNext.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.layoutDots, 2);
    sViewsWithIds.put(R.id.btn_next, 3);
    sViewsWithIds.put(R.id.btn_skip, 4);
  }

  private final RelativeLayout mRoot;
  private long mDirtyFlags = -1L;

  public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (LinearLayout) bindings[2]
        , (ViewPager) bindings[1]
        );
    this.mRoot = (RelativeLayout) bindings[0];
    // Drops the root's mapping tag after the array has been built.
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
      // Stays true until the scheduled executeBindings has run.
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
