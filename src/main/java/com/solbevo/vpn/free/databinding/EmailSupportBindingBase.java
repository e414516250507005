/*
 * Holds final public references to the email-support form's views. EmailSupportBinding fills them
 * once from its mapped slots, and no field is reassigned afterwards.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailSupportBindingBase extends ViewDataBinding {
    public final AdView adView;
    /**
     * Filled from R.id.alwaysConnecting. The other radio fields come from R.id.autoDisconnecting,
     * R.id.other, R.id.serverFull and R.id.slow.
     */
    public final RadioButton alwaysConnectingRadio;
    /**
     * Filled from R.id.arrow.
     */
    public final ImageView arrowImage;
    public final RadioButton autoDisconnectingRadio;
    /**
     * Filled from R.id.email (slot 11), and detailsInput below from R.id.details (slot 10).
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText detailsInput;
    public final RadioButton otherRadio;
    public final ProgressBar progressBar;
    /**
     * Filled from R.id.send. It is a LinearLayout, not a Button widget, and its label sendText
     * comes from R.id.sendTV.
     */
    public final LinearLayout sendButton;
    public final TextView sendText;
    public final RadioButton serverFullRadio;
    public final RadioButton slowRadio;
    /**
     * Filled from R.id.subject_select.
     */
    public final RadioGroup subjectRadioGroup;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView toolbarTitleText;

    /**
     * Both TextInputEditText parameters, and several TextView and RadioButton parameters, share a
     * type. Swapping arguments would compile but wire the wrong view to a field.
     */
    protected EmailSupportBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AdView adView
        , RadioButton alwaysConnectingRadio
        , ImageView arrowImage
        , RadioButton autoDisconnectingRadio
        , TextInputEditText emailInput
        , TextInputEditText detailsInput
        , RadioButton otherRadio
        , ProgressBar progressBar
        , LinearLayout sendButton
        , TextView sendText
        , RadioButton serverFullRadio
        , RadioButton slowRadio
        , RadioGroup subjectRadioGroup
        , TextView titleText
        , Toolbar toolbar
        , TextView toolbarTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.alwaysConnectingRadio = alwaysConnectingRadio;
        this.arrowImage = arrowImage;
        this.autoDisconnectingRadio = autoDisconnectingRadio;
        this.emailInput = emailInput;
        this.detailsInput = detailsInput;
        this.otherRadio = otherRadio;
        this.progressBar = progressBar;
        this.sendButton = sendButton;
        this.sendText = sendText;
        this.serverFullRadio = serverFullRadio;
        this.slowRadio = slowRadio;
        this.subjectRadioGroup = subjectRadioGroup;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
    }
}
