/*
 * Shows chat messages in a RecyclerView and chooses one of two layouts by sender. Messages whose
 * sender is "me" use the sent layout and all others use the support layout. getItemViewType and
 * onBindViewHolder must apply the same test, since onBindViewHolder casts the holder's binding to
 * the class that layout produced.
 */
package com.solbevo.vpn.free.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.databinding.ReceivedMessageBindingBase;
import com.solbevo.vpn.free.databinding.SentMessageBindingBase;
import com.solbevo.vpn.free.pojo.ChatMessage;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    private List<ChatMessage> messages;

    public ChatAdapter(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Appends to the list and returns the new index. For example, with 4 messages the new one
     * lands at 4, so a caller can scroll to it.
     */
    public int addMessage(ChatMessage message) {
        messages.add(message);
    	int position = messages.size() - 1;
        notifyItemInserted(position);
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // getSender() must not return null here, or the equals call throws.
        if (message.getSender().equals("me")) {
            SentMessageBindingBase binding = (SentMessageBindingBase) holder.binding;
            binding.senderText.setText(R.string.me);
            binding.timeText.setText(message.getTime());
            binding.messageText.setText(message.getMessage());
        } else {
            ReceivedMessageBindingBase binding = (ReceivedMessageBindingBase) holder.binding;
            binding.senderText.setText(R.string.support);
            binding.timeText.setText(message.getTime());
            binding.messageText.setText(message.getMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getSender().equals("me")) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the sent layout and type 1 the support layout. DataBindingUtil
        // returns the binding class that the mapper pairs with each layout.
        return new ChatViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), (viewType == 0) ? R.layout.chat_me_item_layout : R.layout.chat_support_item_layout, parent, false));
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        ChatViewHolder(ViewDataBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
