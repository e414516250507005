/*
 * Binds a CardView item that shows a subject, a time and a message count. mapBindings fills a
 * 4-slot array with slot 0 the CardView root. The private constructor casts slots 1 to 3 into
 * MessageItemBindingBase in argument order, not slot order.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevo.vpn.free.R;

public class MessageItemBinding extends MessageItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.subject, 1);
    sViewsWithIds.put(R.id.time, 2);
    sViewsWithIds.put(R.id.message_count, 3);
  }

  private final CardView mRoot;
  private long mDirtyFlags = -1L;

  public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is messageCount, subject, time, so the slots used are 3, 1, 2;
    // R.id.subject in slot 1 is cast to AppCompatTextView.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mRoot = (CardView) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for a rebind, which later clears the flag in executeBindings.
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
