/*
 * Holds the views of the list layout as public final fields assigned once in the constructor. They
 * include an AdView from the Google Mobile Ads library.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public abstract class CloseListBindingBase extends ViewDataBinding {
  public final AdView adView;

  public final ImageButton close;

  public final TextView label;

  public final RecyclerView list;

  public final Button more;

  /**
   * A plain View with no more specific type, so only View methods are available on it.
   */
  public final View separator;

  protected CloseListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton close, TextView label, RecyclerView list, Button more,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.close = close;
    this.label = label;
    this.list = list;
    this.more = more;
    this.separator = separator;
  }
}
