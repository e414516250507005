/*
 * Binds a list of support tickets to rows showing subject, first-message time, unread support
 * message count and a status icon, and reports row taps through OnTicketClickListener. Each holder
 * registers itself as its row's click listener and looks up the ticket by its current adapter
 * position when tapped.
 */
package com.solbevo.vpn.free.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.databinding.MessageItemBindingBase;
import com.solbevo.vpn.free.pojo.Ticket;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    private OnTicketClickListener listener;
    /**
     * Indexed directly by adapter position in both binding and clicks.
     */
    private List<Ticket> tickets;

    public TicketAdapter(List<Ticket> list, OnTicketClickListener listener) {
        this.tickets = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Data binding inflates the row, so the holder reaches its views through binding fields.
        return new TicketViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ticket_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        // Resources come from the row view, as the adapter holds no Context.
        Resources resources = holder.binding.getRoot().getResources();
        Ticket ticket = tickets.get(position);
        holder.binding.subject.setText(ticket.getSubject());
        holder.binding.time.setText(ticket.getFirstMessageTime());
        // The ticket's unread support message count is formatted into a string resource.
        holder.binding.messageCount.setText(resources.getString(R.string.unread_messages_count, ticket.getUnreadSupportMessages()));
        // A closed ticket gets the close icon even if it is also solved. An open, unsolved ticket
        // gets none, clearing what a recycled row showed.
        if (ticket.isClosed()) {
            holder.binding.subject.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.ic_close_24dp, null), null, null, null);
        } else if (ticket.isSolved()) {
            holder.binding.subject.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.ic_check_24dp, null), null, null, null);
        } else {
            holder.binding.subject.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MessageItemBindingBase binding;

        TicketViewHolder(MessageItemBindingBase messageItemBindingBase) {
            super(messageItemBindingBase.getRoot());
            this.binding = messageItemBindingBase;
            // The whole row is clickable, not just the subject.
            messageItemBindingBase.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so a row reused for another ticket reports the
            // right one.
            listener.onTicketClicked(tickets.get(getAdapterPosition()));
        }
    }

    /**
     * Receives the Ticket behind the tapped row.
     */
    public interface OnTicketClickListener {
        void onTicketClicked(Ticket ticket);
    }
}
