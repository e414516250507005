/*
 * Holds final public references to the privacy-policy screen's views. PrivacyPolicyBinding fills
 * them once, in constructor parameter order, from the slots it mapped.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class PrivacyPolicyBindingBase extends ViewDataBinding {
    /**
     * Filled from R.id.accept, and agreeLayout and agreeText below from R.id.agree and
     * R.id.agreeTV.
     */
    public final AppCompatCheckBox acceptCheckBox;
    public final AdView adView;
    public final LinearLayout agreeLayout;
    public final TextView agreeText;
    /**
     * Filled from R.id.close, and privacyText from R.id.privacy.
     */
    public final ImageButton closeButton;
    public final TextView privacyText;
    /**
     * Typed only as View, so only View methods are available without a cast.
     */
    public final View separator;
    public final TextView titleText;
    public final RelativeLayout topBar;

    /**
     * Four parameters are TextView or plain View, so swapped arguments would compile but bind the
     * wrong views.
     */
    protected PrivacyPolicyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox acceptCheckBox
        , AdView adView
        , LinearLayout agreeLayout
        , TextView agreeText
        , ImageButton closeButton
        , TextView privacyText
        , View separator
        , TextView titleText
        , RelativeLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptCheckBox = acceptCheckBox;
        this.adView = adView;
        this.agreeLayout = agreeLayout;
        this.agreeText = agreeText;
        this.closeButton = closeButton;
        this.privacyText = privacyText;
        this.separator = separator;
        this.titleText = titleText;
        this.topBar = topBar;
    }
}
