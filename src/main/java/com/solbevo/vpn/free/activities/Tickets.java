/*
 * Lists the user's support tickets from Firestore's Support collection, keeping only documents
 * whose sender equals Application.instanceId. onResume starts the query only once an instance id
 * exists. Each result becomes a Ticket in the static tickets list, which is sorted and shown
 * through TicketAdapter, or a no-tickets message appears instead. A failed query shows a toast and
 * a refresh button that reruns it, and tapping a ticket opens Chat with that ticket as an extra.
 */
package com.solbevo.vpn.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.TicketAdapter;
import com.solbevo.vpn.free.databinding.TicketsBindingBase;
import com.solbevo.vpn.free.pojo.Ticket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tickets extends AppCompatActivity implements OnSuccessListener<QuerySnapshot>, TicketAdapter.OnTicketClickListener, OnFailureListener {
	/*
	All the user's tickets
	 */
	public static List<Ticket> tickets;
	/*
	The binding layout
	 */
	private TicketsBindingBase binding;

	/**
	 * Success and failure both come back to this activity through its listener interfaces.
	 */
	private void loadTickets() {
		Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("Support").
				whereEqualTo("sender", Application.instanceId).get();
		task.addOnFailureListener(this);
		task.addOnSuccessListener(this);
	}

	@Override
	public void onSuccess(QuerySnapshot results) {
		// A new list is built on every load, so tickets never keeps entries from an earlier query.
		tickets = new ArrayList<>();
		for (DocumentSnapshot result : results.getDocuments()) {
			// Fields are read as boxed values so a missing field yields null; below, null numbers
			// become 0 and null booleans false, e.g. a document without count gives a ticket with
			// a message count of 0.
			Long firstMessageTimestamp = result.getLong("first_message_timestamp");
			Long lastMessageTimestamp = result.getLong("last_message_timestamp");
			Long messageCount = result.getLong("count");
			Long unreadSupportMessages = result.getLong("unread_support_messages");
			Long unreadSenderMessages = result.getLong("unread_sender_messages");
			Boolean isClosed = result.getBoolean("is_closed");
			Boolean isSolved = result.getBoolean("is_solved");
			tickets.add(new Ticket(result.getString("subject"),
					firstMessageTimestamp == null ? 0 : firstMessageTimestamp,
					lastMessageTimestamp == null ? 0 : lastMessageTimestamp,
					messageCount == null ? 0 : messageCount.intValue(),
					result.getString("sender"),
					isClosed != null && isClosed,
					isSolved != null && isSolved,
					unreadSenderMessages == null ? 0 : unreadSenderMessages.intValue(),
					unreadSupportMessages == null ? 0 : unreadSupportMessages.intValue()));
		}
		// The order comes from Ticket's own compareTo.
		Collections.sort(Tickets.tickets);
		binding.progressBar.setVisibility(View.GONE);
		// The refresh button is hidden on success and shown again only by onFailure.
		binding.refreshButton.setVisibility(View.GONE);
		if (Tickets.tickets.size() == 0) {
			binding.noTicketsText.setVisibility(View.VISIBLE);
		} else {
			binding.noTicketsText.setVisibility(View.GONE);
			binding.ticketsList.setVisibility(View.VISIBLE);
			TicketAdapter adapter = new TicketAdapter(Tickets.tickets, this);
			binding.ticketsList.setAdapter(adapter);
		}
	}

	@Override
	public void onTicketClicked(Ticket ticket) {
		Intent intent = new Intent(this, Chat.class);
		// The whole Ticket object travels as an intent extra for Chat to read back.
		intent.putExtra("ticket", ticket);
		startActivity(intent);
	}

	@Override
	public void onFailure(Exception e) {
		e.printStackTrace();
		Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show();
		binding.progressBar.setVisibility(View.GONE);
		// Lets the user rerun loadTickets by hand after a network error.
		binding.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_tickets);
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		binding.ticketsList.setLayoutManager(new LinearLayoutManager(this));

		binding.newTicketButton.setOnClickListener(view -> startActivity(new Intent(Tickets.this, ReportProblem.class)));
		binding.refreshButton.setOnClickListener(view -> loadTickets());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without an instance id there is no sender to query, so neither the new-ticket button nor
		// the load happens; because this runs in onResume, the list reloads on returning from
		// ReportProblem or Chat.
		if (Application.instanceId != null) {
			binding.newTicketButton.setVisibility(View.VISIBLE);
			loadTickets();
		}
	}
}
