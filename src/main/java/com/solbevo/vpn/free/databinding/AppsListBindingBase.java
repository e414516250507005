/*
 * Holds final public references to the apps-list screen's views. The subclass constructor fills
 * them once from the array that mapBindings built, and callers then read these fields instead of
 * looking views up by id.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppsListBindingBase extends ViewDataBinding {
    public final RecyclerView appsList;
    public final ConstraintLayout rootLayout;
    /**
     * Filled from R.id.moreLayout, and moreText below from R.id.moreTV.
     */
    public final LinearLayout moreLayout;
    public final TextView moreText;
    /**
     * Filled from R.id.qr, and scanText below from R.id.scanText.
     */
    public final ImageView qrImage;
    public final TextView scanText;
    public final Toolbar toolbar;
    /**
     * Filled from R.id.toolbarTitle.
     */
    public final TextView toolbarTitleText;

    /**
     * Each view argument is assigned to the field of the same name. Callers must therefore pass
     * them in exactly this order, since several share the TextView type and a swap would still
     * compile.
     */
    protected AppsListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView appsList
        , ConstraintLayout rootLayout
        , LinearLayout moreLayout
        , TextView moreText
        , ImageView qrImage
        , TextView scanText
        , Toolbar toolbar
        , TextView toolbarTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appsList = appsList;
        this.rootLayout = rootLayout;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.qrImage = qrImage;
        this.scanText = scanText;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
    }
}
