/*
 * Keeps the list screen's views as public final fields set once in the constructor. cancelButton
 * holds the view registered under R.id.cancel.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RefreshListBindingBase extends ViewDataBinding {
  public final Button cancelButton;

  public final TextView label;

  public final RecyclerView list;

  /**
   * The ProgressBar found under R.id.loading.
   */
  public final ProgressBar loading;

  public final ImageButton refresh;

  /**
   * Typed as a plain View, so only View methods apply.
   */
  public final View separator;

  /**
   * RefreshListBinding passes 0 local fields, so nothing observable is tracked.
   */
  protected RefreshListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView label, RecyclerView list, ProgressBar loading,
      ImageButton refresh, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.label = label;
    this.list = list;
    this.loading = loading;
    this.refresh = refresh;
    this.separator = separator;
  }
}
