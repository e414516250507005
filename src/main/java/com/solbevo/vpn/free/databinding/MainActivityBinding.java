/*
 * Declares the typed view fields of the main screen layout, among them an AdView, a
 * RipplePulseLayout, a DrawerLayout and a nested DrawerBindingBase for the drawer contents. The
 * constructor stores every view and registers the nested binding with this one, which links the
 * two for rebinding. Being abstract, the class adds no dirty-flag handling of its own.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.gms.ads.AdView;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final AdView adView;

  public final RipplePulseLayout ripplePulse;

  public final ImageView headerImage;

  public final ImageView avatar;

  /**
   * This is a binding rather than a view, so the drawer contents keep their own fields from
   * DrawerBindingBase.
   */
  public final DrawerBindingBase drawerContent;

  public final DrawerLayout drawer;

  public final TextView titleText;

  public final ImageView iconView;

  public final ConstraintLayout contentRoot;

  public final LinearLayout bottomBar;

  public final TextView labelText;

  public final TextView captionText;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, RipplePulseLayout ripplePulse, ImageView headerImage, ImageView avatar,
      DrawerBindingBase drawerContent, DrawerLayout drawer, TextView titleText, ImageView iconView,
      ConstraintLayout contentRoot, LinearLayout bottomBar, TextView labelText, TextView captionText,
      ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.ripplePulse = ripplePulse;
    this.headerImage = headerImage;
    this.avatar = avatar;
    this.drawerContent = drawerContent;
    // Makes this binding the container of drawerContent, linking the nested binding to this one's
    // rebinds.
    setContainedBinding(drawerContent);
    this.drawer = drawer;
    this.titleText = titleText;
    this.iconView = iconView;
    this.contentRoot = contentRoot;
    this.bottomBar = bottomBar;
    this.labelText = labelText;
    this.captionText = captionText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }
}
