/*
 * Keeps the item's ImageView and TextView as public final fields, assigned once when
 * FlagItemBinding builds the binding. No other state is held.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagItemBindingBase extends ViewDataBinding {
  public final ImageView flag;

  public final TextView title;

  protected FlagItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flag, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flag = flag;
    this.title = title;
  }
}
