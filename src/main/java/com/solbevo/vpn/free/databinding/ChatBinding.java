/*
 * Turns an inflated chat layout into typed view fields. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill an 8-slot array. The private constructor then
 * casts each slot into a ChatBindingBase field. Slot 0 holds the ConstraintLayout root, and slots
 * 1 to 7 follow the id table in the static block.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.R;

public class ChatBinding extends ChatBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its array slot; for example, R.id.chat maps to slot 4, which becomes the
   * RecyclerView passed as chat.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.subject, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.chat, 4);
    sViewsWithIds.put(R.id.set_solved, 5);
    sViewsWithIds.put(R.id.new_msg, 6);
    sViewsWithIds.put(R.id.send, 7);
  }

  private final ConstraintLayout mRoot;
  /**
   * Every bit is set at the start, so a pending rebind is reported even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ChatBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (EditText) bindings[6]
        , (ProgressBar) bindings[3]
        , (ImageButton) bindings[7]
        , (Button) bindings[5]
        , (TextView) bindings[2]
        , (Toolbar) bindings[1]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    // Tags the root view with this binding so the binding can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No layout variables exist, so clearing the flag is the whole rebind.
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
