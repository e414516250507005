/*
 * Holds the message item's three text views as public final fields set once in the constructor.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MessageItemBindingBase extends ViewDataBinding {
  public final TextView messageCount;

  /**
   * Typed as AppCompatTextView, so callers get that class's extra API without casting.
   */
  public final AppCompatTextView subject;

  public final TextView time;

  protected MessageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageCount, AppCompatTextView subject, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCount = messageCount;
    this.subject = subject;
    this.time = time;
  }
}
