/*
 * Collects a problem report, checks it, saves it as a draft in the private "report_problem"
 * preferences, then writes it to Firestore. The ticket document goes under Support, keyed by the
 * current time in milliseconds, and its first message is added to that ticket's Messages
 * subcollection. The send button is disabled before the first network call; a failure in any step
 * re-enables it, and only a successful message write clears the draft and closes the screen.
 * onCreate restores any saved draft into the form, so an unsent report survives leaving the
 * screen.
 */
package com.solbevo.vpn.free.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.databinding.EmailSupportBindingBase;
import com.solbevo.vpn.free.pojo.ChatMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the send button; binding and prefs are assigned in onCreate,
 * so every other method relies on onCreate having run first.
 */
public class ReportProblem extends AppCompatActivity implements View.OnClickListener {
	/*
	The binding layout
	 */
	private EmailSupportBindingBase binding;

	/*
	The preferences
	 */
	private SharedPreferences prefs;

	/**
	 * Puts the form into its busy state: hides the arrow, shows the spinner and disables the
	 * button, so another tap cannot start a second submission while the Firestore calls run.
	 * onSendFailed reverses each of these four changes.
	 */
	public void showSending() {
		binding.arrowImage.setVisibility(View.GONE);
		binding.progressBar.setVisibility(View.VISIBLE);
		binding.sendText.setText(getString(R.string.sending));
		binding.sendButton.setEnabled(false);
	}

	public void onTicketSent() {
		// Clearing the whole report_problem file drops the draft, so the next visit starts with
		// empty fields and the other radio checked, since its default is true.
		prefs.edit().clear().apply();
		Toast.makeText(this, R.string.ticket_send_success, Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Called from either Firestore failure listener; restores the idle send button so the user can
	 * retry, while the draft saved before sending stays in prefs.
	 */
	public void onSendFailed(Throwable error) {
		error.printStackTrace();
		binding.arrowImage.setVisibility(View.VISIBLE);
		binding.progressBar.setVisibility(View.GONE);
		binding.sendText.setText(getString(R.string.send));
		binding.sendButton.setEnabled(true);
		Toast.makeText(this, R.string.ticket_send_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// detailsInput holds the problem text and emailInput holds the contact address.
		// onCreate restores them into the same fields.
		String problem = binding.detailsInput.getText().toString();

		// The issue is too short
		if (problem.length() < 30) {
			// Fewer than 30 characters, counting spaces, stops here; nothing is saved or sent.
			Toast.makeText(this, R.string.more_details, Toast.LENGTH_SHORT).show();

			// The problem is long enough but the contact is not a valid email address
		} else {
			String contact = binding.emailInput.getText().toString();
			// Patterns.EMAIL_ADDRESS must match the whole string, so an address with a leading or
			// trailing space is rejected.
			if (!Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
				Toast.makeText(this, R.string.invalid_email, Toast.LENGTH_SHORT).show();

				// Everything is ok, the message should be sent
			} else {
				// Check the radio buttons
				boolean isSlow = binding.slowRadio.isChecked();
				boolean isAlwaysConnecting = binding.alwaysConnectingRadio.isChecked();
				boolean isAutoDisconnecting = binding.autoDisconnectingRadio.isChecked();
				boolean isServerFull = binding.serverFullRadio.isChecked();
				boolean isOtherProblem = binding.otherRadio.isChecked();

				// Save the choices
				prefs.edit().putBoolean("slow", isSlow).putBoolean("always_connecting", isAlwaysConnecting)
						.putBoolean("auto_disconnecting", isAutoDisconnecting).putBoolean("server_full", isServerFull)
						.putBoolean("other_problem", isOtherProblem).putString("problem_details", problem)
						.putString("email", contact).apply();

				// The subject comes from the checked id of subjectRadioGroup, not from the
				// booleans above; any other id, including -1 when nothing is checked, falls to the
				// other_problem text.
				int resource;
				// Find the checked radio button
				switch (binding.subjectRadioGroup.getCheckedRadioButtonId()) {
					case R.id.slow:
						resource = R.string.speed_too_slow;
						break;
					case R.id.alwaysConnecting:
						resource = R.string.always_connecting;
						break;
					case R.id.autoDisconnecting:
						resource = R.string.auto_disconnecting;
						break;
					case R.id.serverFull:
						resource = R.string.server_full_sleepy;
						break;
					default:
						resource = R.string.other_problem;
						break;
				}

				String subject = getString(resource);
				// Runs before any network call so the button stays disabled for the whole
				// asynchronous chain.
				showSending();
				// One millisecond value serves as the document id, the message time and both
				// ticket timestamps; e.g. 123456 gives document Support/123456 with first and last
				// timestamps 123456.
				long time = System.currentTimeMillis();
				final ChatMessage chatMessage = new ChatMessage("me", time, problem);
				final DocumentReference ticket = FirebaseFirestore.getInstance().collection("Support").document(String.valueOf(time));

				// The ticket document is read first; its contents are not inspected, a successful
				// read only starts the write step, and a failed read goes to onSendFailed.
				Task<DocumentSnapshot> ticketCreation = ticket.get();
				ticketCreation.addOnFailureListener(this::onSendFailed);
				ticketCreation.addOnSuccessListener(snapshot -> {
					// Records one message so far, unread_sender_messages 1 and
					// unread_support_messages 0; Tickets reads these same keys back, turning
					// missing numbers into 0 and missing booleans into false.
					final Map<String, Object> map = new HashMap<>();
					map.put("count", 1);
					map.put("email", contact);
					map.put("sender", Application.instanceId);
					map.put("subject", subject);
					map.put("is_closed", false);
					map.put("is_solved", false);
					map.put("unread_support_messages", 0L);
					map.put("unread_sender_messages", 1);
					map.put("first_message_timestamp", time);
					map.put("last_message_timestamp", time);

					// First save the ticket
					ticket.set(map, SetOptions.merge());

					// Then save the first message
					Task<DocumentReference> messageSaving = ticket.collection("Messages").add(chatMessage);
					// A failed add of the first message restores the send button through
					// onSendFailed.
					messageSaving.addOnFailureListener(error -> {
						error.printStackTrace();
						onSendFailed(error);
					});
					// onTicketSent clears the draft and closes the screen. It runs only from this
					// callback, and only when isSuccessful() is true.
					messageSaving.addOnCompleteListener(completedTask -> {
						// The first message was saved, so the problem was reported
						if (completedTask.isSuccessful()) {
							onTicketSent();
						}
					});
				});
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate the layout
		binding = DataBindingUtil.setContentView(this, R.layout.activity_report_problem);
		// Private file holding only the draft: five radio flags, the details text and the email,
		// written on each send attempt that passes validation.
		prefs = getSharedPreferences("report_problem", Context.MODE_PRIVATE);
		// The banner ad is made visible and loaded only while Application.autoSelectionEnabled is
		// false.
		if (!Application.autoSelectionEnabled) {
			binding.adView.setVisibility(View.VISIBLE);
			binding.adView.loadAd(new AdRequest.Builder().build());
		}
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		// An empty title leaves toolbarTitleText as the only visible title.
		actionBar.setTitle("");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		binding.toolbarTitleText.setTypeface(Application.regularTypeface);
		binding.sendText.setTypeface(Application.regularTypeface);
		binding.titleText.setTypeface(Application.regularTypeface);
		binding.slowRadio.setTypeface(Application.regularTypeface);
		binding.alwaysConnectingRadio.setTypeface(Application.regularTypeface);
		binding.autoDisconnectingRadio.setTypeface(Application.regularTypeface);
		binding.serverFullRadio.setTypeface(Application.regularTypeface);
		binding.otherRadio.setTypeface(Application.regularTypeface);
		binding.emailInput.setTypeface(Application.regularTypeface);
		binding.detailsInput.setTypeface(Application.regularTypeface);

		binding.slowRadio.requestFocus();

		binding.slowRadio.setChecked(prefs.getBoolean("slow", false));
		binding.alwaysConnectingRadio.setChecked(prefs.getBoolean("always_connecting", false));
		binding.autoDisconnectingRadio.setChecked(prefs.getBoolean("auto_disconnecting", false));
		binding.serverFullRadio.setChecked(prefs.getBoolean("server_full", false));
		// With nothing saved, every flag but other_problem defaults to false, so a fresh form has
		// Other checked and both text fields empty.
		binding.otherRadio.setChecked(prefs.getBoolean("other_problem", true));
		binding.detailsInput.setText(prefs.getString("problem_details", ""));
		binding.emailInput.setText(prefs.getString("email", ""));

		binding.sendButton.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Button to close the activity
		if (item.getItemId() == android.R.id.home) {
			// The toolbar's home arrow acts like back and leaves without sending; text typed since
			// the last send attempt is not saved.
			onBackPressed();
			return true;
		} else {
			// Otherwise, let the superclass handle it
			return super.onOptionsItemSelected(item);
		}
	}
}
