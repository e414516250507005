/*
 * Holds the toolbar list screen's views as public final fields set once by the constructor. Among
 * them are a Toolbar with a separate title TextView and an AdView from the Google Mobile Ads
 * library.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public abstract class ToolbarListBindingBase extends ViewDataBinding {
  public final AdView adView;

  public final TextView count;

  public final RecyclerView list;

  public final ProgressBar progress;

  /**
   * A Button found under R.id.reset.
   */
  public final Button reset;

  /**
   * A plain View, so only View methods apply.
   */
  public final View separator;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  /**
   * Each view argument must already carry its declared type, which ToolbarListBinding's casts
   * ensure.
   */
  protected ToolbarListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView count, RecyclerView list, ProgressBar progress, Button reset,
      View separator, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.count = count;
    this.list = list;
    this.progress = progress;
    this.reset = reset;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
