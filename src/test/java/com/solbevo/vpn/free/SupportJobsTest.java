/*
 * Exercises the support screens against one shared FirebaseFirestore instance. Tickets and
 * messages are written straight into the Support collection with the fields the app reads, and
 * support's replies are written the same way. Screens are started through Host, and Host.idle runs
 * after each action so pending store tasks and main-looper work finish before the asserts. Ticket
 * ids are random millisecond times from newTime, so tests sharing the store rarely pick the same
 * document. Tests that disable the network rely on the @After hook to turn it back on.
 */
package com.solbevo.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.solbevo.vpn.free.activities.Chat;
import com.solbevo.vpn.free.activities.Main;
import com.solbevo.vpn.free.activities.ReportProblem;
import com.solbevo.vpn.free.activities.Tickets;
import com.solbevo.vpn.free.adapter.TicketAdapter;
import com.solbevo.vpn.free.pojo.ChatMessage;
import com.solbevo.vpn.free.pojo.Ticket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The support jobs on the backend stand-in: report a problem, the tickets list, the chat and
 * Main's unread badge. Support's replies are written into the store here, as the support side
 * would write them.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    /**
     * Static and shared by every test, so documents one test writes stay in the store for later
     * tests; queries filter by sender or use fresh ticket ids to keep tests apart.
     */
    private static final FirebaseFirestore STORE = FirebaseFirestore.getInstance();

    @After
    public void online() {
        // Several tests call disableNetwork, and any later test on this static store would
        // otherwise run offline.
        STORE.enableNetwork();
    }

    /** This install's id, which the instance-id stand-in delivers after Application.onCreate. */
    private static String me() {
        // Idling first lets the id be delivered, so instanceId is read after it is set.
        Host.idle();
        return Application.instanceId;
    }

    /** A ticket time no other test uses; it is also the ticket's id. */
    private static long newTime() {
        // Adds to a fixed base a random multiple of 1000 below 10^12, built from the low 64 bits
        // of a UUID. floorMod keeps the offset non-negative when those bits are negative, e.g.
        // floorMod(-7, 10^9) is 999999993. Subtracting an hour from the result still gives a
        // positive time.
        return 1_000_000_000_000L + Math.floorMod(UUID.randomUUID().getLeastSignificantBits(), 1_000_000_000L) * 1000;
    }

    /** Writes a ticket document as ReportProblem does. */
    private static void ticket(long time, String sender, String subject, int unread, boolean closed) {
        // count 1 and unread_sender_messages 1 match a ticket holding only its opening message;
        // the chat test later expects both to go to 2 after one send.
        Map<String, Object> map = new HashMap<>();
        map.put("count", 1);
        map.put("email", "user@example.com");
        map.put("sender", sender);
        map.put("subject", subject);
        map.put("is_closed", closed);
        map.put("is_solved", false);
        map.put("unread_support_messages", unread);
        map.put("unread_sender_messages", 1);
        map.put("first_message_timestamp", time);
        map.put("last_message_timestamp", time);
        // The document id is the time as decimal text, which is what doc() and message() look up
        // and what Ticket ids read as. Merge leaves fields outside this map untouched. The write
        // is not awaited; a later Host.idle lets it finish.
        STORE.collection("Support").document(String.valueOf(time)).set(map, SetOptions.merge());
    }

    private static void message(long ticket, String sender, long time, String text) {
        // add gives each message a generated id, so messages under a ticket come back in no
        // particular order and the chat has to sort them itself.
        STORE.collection("Support").document(String.valueOf(ticket)).collection("Messages")
                .add(new ChatMessage(sender, time, text));
    }

    private static <T> T result(Task<T> task) {
        // Task.getResult throws if the task has not completed, so the idle must run first to let
        // the store finish it.
        Host.idle();
        return task.getResult();
    }

    private static DocumentSnapshot doc(long ticket) {
        return result(STORE.collection("Support").document(String.valueOf(ticket)).get());
    }

    private static List<DocumentSnapshot> messages(long ticket) {
        return result(STORE.collection("Support").document(String.valueOf(ticket)).collection("Messages").get()).getDocuments();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String time(long time) {
        // Gives the expected time text for the row asserts, in the same pattern the lists show.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(time));
    }

    /** The texts each shown row of a list holds, a line a row. */
    private static List<String> rows(RecyclerView list) {
        // Without a measure and layout the RecyclerView has no children and getChildCount is zero.
        // The tall 5000 box lets every row of these short lists attach, so child index matches
        // list position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        // Host.shows joins a row's texts with newlines; turning them into | makes a row read as
        // subject|time|N unread.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(Host.shows(list.getChildAt(i)).trim().replace('\n', '|'));
        return rows;
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // 1. Report a problem

    @Test
    public void reportProblemKeepsADraftWhenOfflineAndSendsTheTicket() {
        // The first send fails offline, and a new screen must then restore the saved draft: the
        // radio choice, the details and the email.
        String me = me();
        ReportProblem report = Host.start(ReportProblem.class);
        String problem = "The connection drops every few minutes " + me;
        view(report, R.id.serverFull).performClick();
        type(report, R.id.details, problem);
        type(report, R.id.email, "user@example.com");

        STORE.disableNetwork();
        View send = view(report, R.id.send);
        send.performClick();
        // Send is disabled while the write is pending; on failure it comes back and the activity
        // stays open.
        assertFalse(send.isEnabled());
        Host.idle();
        assertEquals(report.getString(R.string.ticket_send_fail), toast());
        assertTrue(send.isEnabled());
        assertFalse(report.isFinishing());
        STORE.enableNetwork();

        // A fresh instance shows the draft lives in the report_problem preferences, not in the old
        // activity's views.
        report.finish();
        ReportProblem again = Host.start(ReportProblem.class);
        assertTrue(((RadioButton) view(again, R.id.serverFull)).isChecked());
        assertFalse(((RadioButton) view(again, R.id.other)).isChecked());
        assertEquals(problem, ((EditText) view(again, R.id.details)).getText().toString());
        assertEquals("user@example.com", ((EditText) view(again, R.id.email)).getText().toString());

        view(again, R.id.send).performClick();
        Host.idle();
        assertEquals(again.getString(R.string.ticket_send_success), toast());
        assertTrue(again.isFinishing());
        // A successful send clears the draft, so the preferences file is empty afterwards.
        assertTrue(again.getSharedPreferences("report_problem", 0).getAll().isEmpty());

        // Filtered by this install's sender, so exactly one ticket must exist. Its id equals its
        // first_message_timestamp, and its first message is stored with the literal sender me, not
        // the install id.
        List<DocumentSnapshot> mine = result(STORE.collection("Support").whereEqualTo("sender", me).get()).getDocuments();
        assertEquals(1, mine.size());
        DocumentSnapshot ticket = mine.get(0);
        assertEquals(again.getString(R.string.server_full_sleepy), ticket.getString("subject"));
        assertEquals("user@example.com", ticket.getString("email"));
        assertEquals(Long.valueOf(1), ticket.getLong("count"));
        assertEquals(Long.valueOf(ticket.getId()), ticket.getLong("first_message_timestamp"));
        List<DocumentSnapshot> first = messages(Long.parseLong(ticket.getId()));
        assertEquals(1, first.size());
        assertEquals("me", first.get(0).getString("sender"));
        assertEquals(problem, first.get(0).getString("message"));
    }

    @Test
    public void reportNeedsThirtyCharactersAndAnEmailAddress() {
        me();
        ReportProblem report = Host.start(ReportProblem.class);
        type(report, R.id.email, "user@example.com");
        type(report, R.id.details, "12345678901234567890123456789");
        view(report, R.id.send).performClick();
        assertEquals(report.getString(R.string.more_details), toast());

        type(report, R.id.details, "123456789012345678901234567890");
        type(report, R.id.email, "user at example.com");
        view(report, R.id.send).performClick();
        assertEquals(report.getString(R.string.invalid_email), toast());
        assertTrue(view(report, R.id.send).isEnabled());
        assertTrue(report.getSharedPreferences("report_problem", 0).getAll().isEmpty());
    }

    // 2. Tickets

    @Test
    public void ticketsListsMineOldestFirstAndOpenChatOrANewReport() {
        String me = me();
        // earlier is an hour before later yet written second, so the list order must come from
        // time, not from the writes.
        long later = newTime(), earlier = later - 3_600_000;
        ticket(later, me, "Later", 2, false);
        ticket(earlier, me, "Earlier", 0, false);
        // Another sender's ticket must not appear in this install's list.
        ticket(newTime(), "someone else", "Not mine", 1, false);

        Tickets tickets = Host.start(Tickets.class);
        Host.idle();
        RecyclerView list = view(tickets, R.id.tickets);
        // Each row reads subject|time|N unread, the oldest ticket first.
        assertEquals(Arrays.asList("Earlier|" + time(earlier) + "|0 unread", "Later|" + time(later) + "|2 unread"),
                rows(list));

        // Child 1 is the later ticket after sorting. Its click queues a Chat intent carrying the
        // Ticket as a serializable extra, whose id is the time as text.
        list.getChildAt(1).performClick();
        Intent chat = Host.nextIntent();
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(later), ((Ticket) chat.getSerializableExtra("ticket")).getId());

        view(tickets, R.id.new_ticket).performClick();
        assertEquals(ReportProblem.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    @Test
    public void ticketRowDropsTheClosedIconWhenReboundToAnOpenTicket() {
        // One view holder is bound first to a closed ticket and then to an open one. The start
        // compound drawable must be set and then cleared, since a rebound row otherwise keeps what
        // the previous bind left.
        RecyclerView list = view(Host.start(Tickets.class), R.id.tickets);
        RecyclerView.Adapter adapter = new TicketAdapter(Arrays.asList(
                new Ticket("Closed", 1, 1, 1, "me", true, false, 0, 0),
                new Ticket("Open", 2, 2, 1, "me", false, false, 0, 0)), ticket -> { });
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        TextView subject = row.itemView.findViewById(R.id.subject);
        adapter.bindViewHolder(row, 0);
        assertNotNull(subject.getCompoundDrawablesRelative()[0]);
        adapter.bindViewHolder(row, 1);
        assertNull(subject.getCompoundDrawablesRelative()[0]);
    }

    @Test
    public void ticketsSayThereAreNoneOrShowANetworkErrorWithRefresh() {
        String me = me();
        // A controller keeps hold of this activity so it can be paused and resumed. The reload on
        // resume picks up the ticket written after the first load.
        ActivityController<Tickets> first = Robolectric.buildActivity(Tickets.class).setup();
        Tickets none = first.get();
        Host.idle();
        assertEquals(View.VISIBLE, view(none, R.id.no_tickets).getVisibility());
        assertEquals(View.GONE, view(none, R.id.refresh).getVisibility());
        // A ticket filed meanwhile shows on return, and the no-tickets text goes.
        ticket(newTime(), me, "Filed", 0, false);
        first.pause().resume();
        Host.idle();
        assertEquals(View.GONE, view(none, R.id.no_tickets).getVisibility());
        assertEquals(1, rows(view(none, R.id.tickets)).size());

        // Offline, the load fails: a network-error toast, the refresh button shown, and both the
        // spinner and the no-tickets text hidden.
        STORE.disableNetwork();
        Tickets offline = Host.start(Tickets.class);
        Host.idle();
        assertEquals(offline.getString(R.string.error_network), toast());
        assertEquals(View.VISIBLE, view(offline, R.id.refresh).getVisibility());
        assertEquals(View.GONE, view(offline, R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, view(offline, R.id.no_tickets).getVisibility());
        // Refresh loads again once the network is back.
        STORE.enableNetwork();
        view(offline, R.id.refresh).performClick();
        Host.idle();
        assertEquals(View.GONE, view(offline, R.id.refresh).getVisibility());
        assertEquals(1, rows(view(offline, R.id.tickets)).size());
    }

    // 3. Chat

    /** A chat row as "me: texts" or "support: texts", by the side its card sits on. */
    private static List<String> chatRows(RecyclerView list) {
        // Each row's text is prefixed by its side, so the asserts check both the order and which
        // side each message sits on.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            ViewGroup.MarginLayoutParams card = (ViewGroup.MarginLayoutParams) list.getChildAt(i).getLayoutParams();
            // Outgoing cards sit toward the end with the larger start margin, so start greater
            // than end is taken as the user's side; equal margins count as support.
            rows.set(i, (card.getMarginStart() > card.getMarginEnd() ? "me: " : "support: ") + rows.get(i));
        }
        return rows;
    }

    @Test
    public void chatShowsTheConversationSendsAReplyAndMarksSolved() throws Exception {
        String me = me();
        long t = newTime();
        ticket(t, me, "Slow", 0, false);
        // Messages are written out of time order: the reply is at +2 minutes, the second user
        // message at +1. The conversation must still come out sorted by time.
        message(t, "me", t, "It is slow today");
        // Support answers: its message and the raised unread count, as the support side writes them.
        message(t, "support", t + 120_000, "Which region do you use?");
        // update touches only this field; the other fields stay as ticket() wrote them.
        STORE.collection("Support").document(String.valueOf(t)).update("unread_support_messages", 1);
        message(t, "me", t + 60_000, "Any region");

        Tickets tickets = Host.start(Tickets.class);
        Host.idle();
        RecyclerView list = view(tickets, R.id.tickets);
        // Called only for its layout, so child 0 exists to be clicked.
        rows(list);
        list.getChildAt(0).performClick();
        Chat chat = (Chat) Host.next();
        Host.idle();
        RecyclerView conversation = view(chat, R.id.chat);
        assertEquals(Arrays.asList("me: Me|" + time(t) + "|It is slow today",
                "me: Me|" + time(t + 60_000) + "|Any region",
                "support: Support|" + time(t + 120_000) + "|Which region do you use?"), chatRows(conversation));
        // Opening the chat resets the ticket's unread_support_messages to zero in the store.
        assertEquals(Long.valueOf(0), doc(t).getLong("unread_support_messages"));

        type(chat, R.id.new_msg, "help");
        view(chat, R.id.send).performClick();
        Host.idle();
        DocumentSnapshot ticket = doc(t);
        // One send raises count and unread_sender_messages from 1 to 2 and adds a fourth message,
        // and the input is cleared.
        assertEquals(Long.valueOf(2), ticket.getLong("count"));
        assertEquals(Long.valueOf(2), ticket.getLong("unread_sender_messages"));
        assertEquals(4, messages(t).size());
        List<String> rows = chatRows(conversation);
        assertEquals(4, rows.size());
        assertTrue(rows.get(3), rows.get(3).startsWith("me: Me|") && rows.get(3).endsWith("|help"));
        assertEquals("", ((EditText) view(chat, R.id.new_msg)).getText().toString());

        // Marking solved sets is_solved in the store and hides the button.
        View solved = view(chat, R.id.set_solved);
        assertEquals(View.VISIBLE, solved.getVisibility());
        solved.performClick();
        Host.idle();
        assertEquals(Boolean.TRUE, doc(t).getBoolean("is_solved"));
        assertEquals(View.GONE, solved.getVisibility());
    }

    @Test
    public void chatSendsOkOrFourCharactersAndAClosedTicketHasNoInput() {
        String me = me();
        long open = newTime(), closed = newTime();
        ticket(open, me, "Open", 0, false);
        ticket(closed, me, "Closed", 0, true);

        // Chat works from the Ticket passed in the extra; its id must match the stored document
        // for sent messages to land under it.
        Chat chat = Host.start(Chat.class, new Intent().putExtra("ticket", new Ticket("Open", open, open, 1, me, false, false, 1, 0)));
        Host.idle();
        // " hi " is four characters with its spaces yet is rejected and nothing is stored, so the
        // spaces do not count; "OK", at two, is then accepted.
        type(chat, R.id.new_msg, " hi ");
        view(chat, R.id.send).performClick();
        Host.idle();
        assertEquals(chat.getString(R.string.short_message), toast());
        assertEquals(0, messages(open).size());
        type(chat, R.id.new_msg, "OK");
        view(chat, R.id.send).performClick();
        Host.idle();
        List<DocumentSnapshot> sent = messages(open);
        assertEquals(1, sent.size());
        assertEquals("OK", sent.get(0).getString("message"));

        // A closed ticket shows no input, send or solved controls.
        Chat done = Host.start(Chat.class, new Intent().putExtra("ticket", new Ticket("Closed", closed, closed, 1, me, true, false, 1, 0)));
        Host.idle();
        assertEquals(View.GONE, view(done, R.id.new_msg).getVisibility());
        assertEquals(View.GONE, view(done, R.id.send).getVisibility());
        assertEquals(View.GONE, view(done, R.id.set_solved).getVisibility());
    }

    @Test
    public void ticketFromMapReadsTheStoredFieldsAndTicketsSortOldestFirst() {
        Map<String, Object> map = new HashMap<>();
        map.put("subject", "Slow");
        map.put("first_message_timestamp", 2_000L);
        map.put("last_message_timestamp", 5_000L);
        map.put("count", 3L);
        map.put("sender", "user");
        map.put("is_closed", false);
        map.put("is_solved", true);
        map.put("unread_sender_messages", 1L);
        map.put("unread_support_messages", 2L);
        Ticket later = Ticket.fromMap(map);
        assertEquals(Arrays.asList("Slow", "2000", 5_000L, 3, "user", false, true, 1, 2),
                Arrays.asList(later.getSubject(), later.getId(), later.getLastMessageTimestamp(), later.getMessagesCount(),
                        later.getSenderId(), later.isClosed(), later.isSolved(), later.getUnreadSenderMessages(),
                        later.getUnreadSupportMessages()));

        // Only first_message_timestamp differs, so the sort must use it: 1000 comes before 2000
        // although the list starts with the later ticket.
        map.put("first_message_timestamp", 1_000L);
        Ticket earlier = Ticket.fromMap(map);
        List<Ticket> tickets = new ArrayList<>(Arrays.asList(later, earlier));
        Collections.sort(tickets);
        assertEquals(Arrays.asList(earlier, later), tickets);
    }

    // 4. Main's unread badge

    private static MenuItem helpItem(Main main) {
        // Idles first so the unread query finishes and the toolbar menu is updated before the item
        // is read.
        Host.idle();
        return ((Toolbar) view(main, R.id.toolbar)).getMenu().findItem(R.id.help);
    }

    @Test
    public void mainBadgeSumsUnreadSupportMessagesAndOpensTickets() {
        String me = me();
        ticket(newTime(), me, "One", 1, false);
        ticket(newTime(), me, "Two", 2, false);
        ticket(newTime(), "someone else", "Not mine", 4, false);

        MenuItem help = helpItem(Host.start(Main.class));
        assertTrue(help.isVisible());
        TextView count = help.getActionView().findViewById(R.id.help_notifs_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("3", count.getText().toString());
        help.getActionView().findViewById(R.id.help_button).performClick();
        assertEquals(Tickets.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    @Test
    public void mainBadgeIsHiddenAtZeroAndCappedAtNine() {
        String me = me();
        long first = newTime(), second = newTime();
        ticket(first, me, "One", 0, false);
        ticket(second, me, "Two", 0, false);
        // With every count at zero the help item is hidden.
        assertFalse(helpItem(Host.start(Main.class)).isVisible());

        STORE.collection("Support").document(String.valueOf(first)).update("unread_support_messages", 5);
        STORE.collection("Support").document(String.valueOf(second)).update("unread_support_messages", 7);
        MenuItem help = helpItem(Host.start(Main.class));
        assertTrue(help.isVisible());
        // 5 + 7 = 12 shows as 9, so the badge is capped at nine.
        assertEquals("9", ((TextView) help.getActionView().findViewById(R.id.help_notifs_count)).getText().toString());
    }
}
