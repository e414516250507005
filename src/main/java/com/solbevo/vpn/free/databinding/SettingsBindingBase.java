/*
 * Holds final public references to the settings screen's views. SettingsBinding fills them once
 * from its mapped slots.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * Filled from R.id.notifications, and its card from R.id.notificationsLayout.
     */
    public final SwitchCompat notificationsSwitch;
    public final CardView notificationsCard;
    /**
     * Filled from R.id.reset.
     */
    public final Button resetButton;
    public final Toolbar toolbar;
    public final TextView toolbarTitleText;
    /**
     * Filled from R.id.vibrate, and vibrateCard from R.id.vibrateLayout.
     */
    public final SwitchCompat vibrateSwitch;
    public final CardView vibrateCard;

    /**
     * Two SwitchCompat and two CardView parameters share types, so swapping them compiles but
     * crosses the fields.
     */
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat notificationsSwitch
        , CardView notificationsCard
        , Button resetButton
        , Toolbar toolbar
        , TextView toolbarTitleText
        , SwitchCompat vibrateSwitch
        , CardView vibrateCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationsSwitch = notificationsSwitch;
        this.notificationsCard = notificationsCard;
        this.resetButton = resetButton;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
        this.vibrateSwitch = vibrateSwitch;
        this.vibrateCard = vibrateCard;
    }
}
