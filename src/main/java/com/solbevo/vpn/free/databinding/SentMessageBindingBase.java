/*
 * Holds final public references to a sent-message row's message, sender and time text views. They
 * are assigned once by the subclass constructor.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SentMessageBindingBase extends ViewDataBinding {
    public final TextView messageText;
    public final TextView senderText;
    public final TextView timeText;

    /**
     * All parameters share the TextView type, so swapping arguments would compile and silently
     * mislabel the fields.
     */
    protected SentMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText
        , TextView senderText
        , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.senderText = senderText;
        this.timeText = timeText;
    }
}
