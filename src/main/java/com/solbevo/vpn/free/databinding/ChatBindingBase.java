/*
 * Holds the seven views of the chat layout as public final fields. The constructor sets them once,
 * from the casts done in ChatBinding, and hands the binding component, root and local field count
 * to ViewDataBinding.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatBindingBase extends ViewDataBinding {
  public final RecyclerView chat;

  public final EditText newMessage;

  public final ProgressBar progressBar;

  public final ImageButton send;

  public final Button setSolved;

  public final TextView subject;

  public final Toolbar toolbar;

  /**
   * ChatBinding passes 0 for _localFieldCount because no observable values are tracked; each view
   * argument must already have its declared type.
   */
  protected ChatBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chat, EditText newMessage, ProgressBar progressBar, ImageButton send,
      Button setSolved, TextView subject, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chat = chat;
    this.newMessage = newMessage;
    this.progressBar = progressBar;
    this.send = send;
    this.setSolved = setSolved;
    this.subject = subject;
    this.toolbar = toolbar;
  }
}
