/*
 * Shows one support ticket's message thread stored in Firestore and lets the user add to it.
 * onCreate reads the Ticket from the intent, closes if it or Application.instanceId is missing,
 * zeroes the ticket's unread_support_messages field and fetches the Messages subcollection, whose
 * result reaches this activity's onSuccess or onFailure. onClick reads the ticket document first,
 * then merges updated counters and timestamps into it and adds the new message. The text field and
 * send button stay disabled from the click until that add completes. The set-solved button writes
 * is_solved and updates the icon locally.
 */
package com.solbevo.vpn.free.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.ChatAdapter;
import com.solbevo.vpn.free.databinding.ChatBindingBase;
import com.solbevo.vpn.free.pojo.ChatMessage;
import com.solbevo.vpn.free.pojo.Ticket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Chat extends AppCompatActivity implements View.OnClickListener, OnSuccessListener<QuerySnapshot>, OnFailureListener {

    private ChatBindingBase binding;
    /**
     * Created in onSuccess once messages load; the send completion handler appends to it.
     */
    private ChatAdapter adapter;
    /**
     * Taken from the intent in onCreate; the send and set-solved handlers use its id to address
     * the Support document.
     */
    private Ticket ticket;

    @Override
    public void onSuccess(QuerySnapshot documentSnapshots) {
        // Input is enabled here, once the thread has loaded.
        binding.send.setEnabled(true);
        binding.newMessage.setEnabled(true);
        binding.progressBar.setVisibility(View.GONE);
        binding.chat.setVisibility(View.VISIBLE);
        // Closed takes precedence over solved for the subject icon; only an open, unsolved ticket
        // gets the set-solved button.
        if (ticket.isClosed()) {
            binding.subject.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_24dp, null), null, null, null);
        } else if (ticket.isSolved()) {
            binding.subject.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_24dp, null), null, null, null);
        } else {
            binding.setSolved.setVisibility(View.VISIBLE);
        }
        List<ChatMessage> messages = new ArrayList<>();
        for (DocumentSnapshot message: documentSnapshots.getDocuments()) {
            // Each document is mapped onto ChatMessage by Firestore's field-name mapping.
            messages.add(message.toObject(ChatMessage.class));
        }
        // Ordered by ChatMessage's own compareTo, as the query sets no order.
        Collections.sort(messages);
        adapter = new ChatAdapter(messages);
        binding.chat.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        // Both the initial message query and the ticket read in onClick report failures here, and
        // either one closes the screen after a network-error toast.
        e.printStackTrace();
        Toast.makeText(Chat.this, getString(R.string.error_network), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        String message = binding.newMessage.getText().toString().trim();
        // Texts under four characters are rejected except "OK" in any case: "ok" passes, "hi" and
        // "yes" fail, "thanks" passes.
        if (!message.equalsIgnoreCase("OK") && message.length() < 4) {
            Toast.makeText(this, R.string.short_message, Toast.LENGTH_SHORT).show();
        } else {
            // Disabling both controls blocks a second send while the read-then-write below is in
            // flight.
            binding.newMessage.setEnabled(false);
            binding.send.setEnabled(false);
            // One timestamp serves as the message time and as the ticket's last message time, and
            // also as its first message time when none is stored.
            long current = System.currentTimeMillis();
            ChatMessage chatMessage = new ChatMessage("me", current, message);
            DocumentReference supportReference = FirebaseFirestore.getInstance().collection("Support").document(ticket.getId());
            // The ticket document is read first so the new counters can be derived from its stored
            // values.
            Task<DocumentSnapshot> task = supportReference.get();
            task.addOnFailureListener(this);
            task.addOnSuccessListener(snapshot -> {
                Long messageCount = snapshot.getLong("count");
                Long firstMessageTimestamp = snapshot.getLong("first_message_timestamp");
                Long unreadSenderMessages = snapshot.getLong("unread_sender_messages");
                Map<String, Object> data = new HashMap<>();
                // A missing counter starts at 1, otherwise it grows by one: a stored count of 5
                // becomes 6.
                data.put("count", messageCount == null ? 1 : messageCount + 1);
                data.put("sender", Application.instanceId);
                // A message from the user zeroes unread_support_messages while
                // unread_sender_messages grows by one.
                data.put("unread_support_messages", 0L);
                data.put("unread_sender_messages", unreadSenderMessages == null ? 1 : unreadSenderMessages + 1);
                // first_message_timestamp keeps its stored value and takes current only when
                // absent.
                data.put("first_message_timestamp", firstMessageTimestamp == null ? current : firstMessageTimestamp);
                data.put("last_message_timestamp", current);
                if (ticket == null) {
                    ticket = Ticket.fromMap(data);
                }
                // Merge keeps fields that data lacks, such as is_solved, in the document.
                supportReference.set(data, SetOptions.merge());
                // The message add is not chained to the set above; the two writes run
                // independently.
                Task<DocumentReference> result = supportReference.collection("Messages").add(chatMessage);
                // On failure the controls come back and the typed text is kept, so the user can
                // send again.
                result.addOnFailureListener(e -> {
                    e.printStackTrace();
                    binding.newMessage.setEnabled(true);
                    binding.send.setEnabled(true);
                    Toast.makeText(Chat.this, getString(R.string.error_network), Toast.LENGTH_LONG).show();
                });
                result.addOnCompleteListener(completedTask -> {
                    if (completedTask.isSuccessful()) {
                        binding.newMessage.setText("");
                        binding.newMessage.setEnabled(true);
                        binding.send.setEnabled(true);
                        // Text is cleared only after a successful add; addMessage returns the
                        // position the list scrolls to.
                        binding.chat.smoothScrollToPosition(adapter.addMessage(chatMessage));
                    }
                });
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        setSupportActionBar(binding.toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        // The ticket arrives serialized in the "ticket" extra.
        ticket = (Ticket) getIntent().getSerializableExtra("ticket");
        // Without an instance id or a ticket nothing can be loaded or sent, so the screen closes
        // at once.
        if (Application.instanceId == null || Application.instanceId.isEmpty() || ticket == null) {
            finish();
            return;
        }
        binding.subject.setText(ticket.getSubject());
        binding.chat.setLayoutManager(new LinearLayoutManager(this));
        if (ticket == null) {
            binding.newMessage.setEnabled(true);
            binding.send.setEnabled(true);
            binding.progressBar.setVisibility(View.GONE);
            binding.chat.setVisibility(View.VISIBLE);
            adapter = new ChatAdapter(new ArrayList<>());
            binding.chat.setAdapter(adapter);
            binding.newMessage.requestFocus();
        } else {
            // A closed ticket loses the input row and the set-solved button, leaving the thread
            // read-only.
            if (ticket.isClosed()) {
                binding.newMessage.setVisibility(View.GONE);
                binding.send.setVisibility(View.GONE);
                binding.setSolved.setVisibility(View.GONE);
            }
            Map<String, Object> data = new HashMap<>();
            // Opening the ticket marks support replies as read by zeroing this counter; the update
            // is not awaited.
            data.put("unread_support_messages", 0);
            FirebaseFirestore.getInstance().collection("Support").document(ticket.getId()).update(data);
            Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("Support").document(ticket.getId()).collection("Messages").get();
            task.addOnFailureListener(this);
            task.addOnSuccessListener(this);
        }
        // Only is_solved is written; the local ticket and the icon change after the write
        // succeeds.
        binding.setSolved.setOnClickListener(v ->
                FirebaseFirestore.getInstance().collection("Support")
                        .document(ticket.getId())
                        .update("is_solved", true)
                        .addOnSuccessListener(aVoid -> {
                            ticket.setSolved(true);
                            binding.setSolved.setVisibility(View.GONE);
                            binding.subject.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_24dp, null), null, null, null);
                        }));
        binding.send.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity, and the event is still passed on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
