package com.solbevo.vpn.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.TicketAdapter;
import com.solbevo.vpn.free.databinding.TicketsBindingBase;
import com.solbevo.vpn.free.pojo.Ticket;

import d.c.b.a.h.d_2;
import d.c.b.a.h.e_2;
import d.c.b.a.h.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the "Support" documents whose sender equals Application.instanceId. This activity is both
 * the success and the failure listener for that query.
 */
public class Tickets extends AppCompatActivity implements e_2<QuerySnapshot>, TicketAdapter.OnTicketClickListener, d_2 {
	/*
	All the user's tickets
	 */
	public static List<Ticket> tickets;
	/*
	The binding layout
	 */
	private TicketsBindingBase binding;

	/**
	 * This runs on every onResume, so a ticket sent from ReportProblem shows up on return.
	 */
	private void loadTickets() {
		h_2<QuerySnapshot> tickets = FirebaseFirestore.getInstance().a("Support").
				a("sender", Application.instanceId).a();
		tickets.a((d_2) this);
		tickets.a((e_2<QuerySnapshot>) this);
	}

	@Override
	public void a(QuerySnapshot results) {
		// A new list is built on every load, and a new adapter is set below. An earlier adapter
		// keeps its old list.
		tickets = new ArrayList<>();
		for (DocumentSnapshot result : results.a()) {
			Long firstMessageTimestamp = result.b("first_message_timestamp");
			Long lastMessageTimestamp = result.b("last_message_timestamp");
			Long messageCount = result.b("count");
			Long unreadSupportMessages = result.b("unread_support_messages");
			Long unreadMessages = result.b("unread_sender_messages");
			Boolean isClosed = result.a("is_closed");
			Boolean isSolved = result.a("is_solved");
			// Missing numbers become 0 and missing flags false, so a partly written ticket
			// document still yields a Ticket.
			tickets.add(new Ticket(result.c("subject"),
					firstMessageTimestamp == null ? 0 : firstMessageTimestamp,
					lastMessageTimestamp == null ? 0 : lastMessageTimestamp,
					messageCount == null ? 0 : messageCount.intValue(),
					result.c("sender"),
					isClosed != null && isClosed,
					isSolved != null && isSolved,
					unreadMessages == null ? 0 : unreadMessages.intValue(),
					unreadSupportMessages == null ? 0 : unreadSupportMessages.intValue()));
		}
		// The order comes from Ticket's own compareTo.
		Collections.sort(Tickets.tickets);
		binding.progressBar.setVisibility(View.GONE);
		if (Tickets.tickets.size() == 0) {
			binding.noTicketsText.setVisibility(View.VISIBLE);
		} else {
			binding.ticketsList.setVisibility(View.VISIBLE);
			TicketAdapter adapter = new TicketAdapter(Tickets.tickets, this);
			binding.ticketsList.setAdapter(adapter);
		}
	}

	@Override
	public void onTicketClicked(Ticket ticket) {
		Intent intent = new Intent(this, Chat.class);
		intent.putExtra("ticket", ticket);
		startActivity(intent);
	}

	@Override
	public void a(Exception e) {
		e.printStackTrace();
		Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show();
		binding.progressBar.setVisibility(View.GONE);
		// Hides the spinner and shows the refresh button after reporting the network error.
		binding.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_tickets);
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = x();
		actionBar.g(true);
		actionBar.d(true);
		binding.ticketsList.setLayoutManager(new LinearLayoutManager(this));

		binding.newTicketButton.setOnClickListener(view -> startActivity(new Intent(Tickets.this, ReportProblem.class)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without an instance id there is nothing to query by, so neither the new-ticket button
		// nor the list is shown.
		if (Application.instanceId != null) {
			binding.newTicketButton.setVisibility(View.VISIBLE);
			loadTickets();
		}
	}
}
