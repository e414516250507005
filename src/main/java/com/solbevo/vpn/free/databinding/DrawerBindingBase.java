/*
 * Holds the drawer layout's views as public final fields assigned in the constructor. These
 * include root, the layout's top ConstraintLayout as passed by DrawerBinding.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DrawerBindingBase extends ViewDataBinding {
  public final ImageButton closeDrawer;

  /**
   * This is a public field, so it is reachable through MainActivityBinding's drawerContent. In
   * constructor code a parameter of the same name shadows it, hence this.root.
   */
  public final ConstraintLayout root;

  public final ListView list;

  public final ImageView logo;

  public final View separator0;

  public final View separator1;

  public final TextView version;

  protected DrawerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeDrawer, ConstraintLayout root, ListView list, ImageView logo,
      View separator0, View separator1, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDrawer = closeDrawer;
    this.root = root;
    this.list = list;
    this.logo = logo;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.version = version;
  }
}
