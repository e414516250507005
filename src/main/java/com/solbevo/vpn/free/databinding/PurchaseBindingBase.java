/*
 * Holds the purchase screen's Button and TextView as public final fields, set once from the views
 * PurchaseBinding cast out of its slot array.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PurchaseBindingBase extends ViewDataBinding {
  public final Button purchase;

  public final TextView text;

  protected PurchaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button purchase, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchase = purchase;
    this.text = text;
  }
}
