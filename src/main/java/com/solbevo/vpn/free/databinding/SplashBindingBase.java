/*
 * Holds final public references to the splash screen's image and its title, subtitle and version
 * text views. They are set once by the subclass.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBindingBase extends ViewDataBinding {
    public final ImageView splashImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView versionText;

    /**
     * The three TextView parameters share a type, so argument order alone decides which text view
     * each field gets.
     */
    protected SplashBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView splashImage
        , TextView subtitleText
        , TextView titleText
        , TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashImage = splashImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.versionText = versionText;
    }
}
