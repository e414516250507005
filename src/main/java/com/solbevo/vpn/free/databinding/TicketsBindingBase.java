/*
 * Holds final public references to the tickets screen's views. TicketsBinding fills them once from
 * its mapped slots.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TicketsBindingBase extends ViewDataBinding {
    /**
     * Filled from R.id.new_ticket, and noTicketsText from R.id.no_tickets.
     */
    public final FloatingActionButton newTicketButton;
    public final TextView noTicketsText;
    public final ProgressBar progressBar;
    /**
     * Filled from R.id.refresh, and ticketsList from R.id.tickets.
     */
    public final ImageButton refreshButton;
    public final RecyclerView ticketsList;
    public final Toolbar toolbar;

    /**
     * Each parameter has a distinct type, so a misordered call fails to compile instead of
     * crossing fields.
     */
    protected TicketsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton newTicketButton
        , TextView noTicketsText
        , ProgressBar progressBar
        , ImageButton refreshButton
        , RecyclerView ticketsList
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newTicketButton = newTicketButton;
        this.noTicketsText = noTicketsText;
        this.progressBar = progressBar;
        this.refreshButton = refreshButton;
        this.ticketsList = ticketsList;
        this.toolbar = toolbar;
    }
}
