/*
 * Tests Main's connection screen. setUp serves the backend, sets no purchases, resets the static
 * connection flags and engine state, fixes the region list to auto, de and fr, and starts Main;
 * tearDown restores vpn.servers and clears that state again. A connect fetches a config and then
 * queues a launch intent, which awaitLaunch polls for. State strings fed through
 * VpnStatus.updateState drive the caption, logo and timer views.
 */
package com.solbevo.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.solbevo.vpn.free.activities.Main;
import com.solbevo.vpn.free.adapter.RegionAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Main's VPN jobs, as a user drives them, against the server and VPN engine stand-ins: connect and
 * disconnect, region choice, the free-session timer; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnJobsTest {
    private String servers;
    private Main main;

    @Before
    public void setUp() throws Exception {
        Host.serve();
        // Saved so tests that point vpn.servers at another address are undone in tearDown.
        servers = System.getProperty("vpn.servers");
        BillingClient.setPurchasesForTest(Collections.emptyList());
        // Static state is reset before Main starts, so a test does not begin from another's
        // connected state or region list.
        Application.vpnConnected = false;
        Application.autoSelectionEnabled = false;
        VpnStatus.updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
        // The popup tests expect exactly these three rows before any refresh.
        RegionAdapter.regions = new ArrayList<>(Arrays.asList("auto", "de", "fr"));
        main = Host.start(Main.class);
        Host.idle();
    }

    @After
    public void tearDown() {
        System.setProperty("vpn.servers", servers);
        VpnStatus.b(main);
        D.b(main).clear();
        VpnStatus.updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
        Application.vpnConnected = false;
    }

    @Test
    public void connectsAnAutoRegionAndDisconnects() throws Exception {
        assertEquals("Not connected", caption());
        click(R.id.connect);
        assertEquals("Connecting…", caption());
        // The queued launch names its profile by UUID. The region behind it must be de or fr,
        // since auto is resolved to a concrete region before connecting.
        String uuid = awaitLaunch().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID");
        String region = D.b(main).get(uuid).name;
        assertTrue(region, region.equals("de") || region.equals("fr"));
        // Only after the queued launch is taken and idled does the caption reach Connected.
        Host.next();
        Host.idle();
        assertEquals("Connected", caption());
        assertEquals("ic_connected", resName(view(R.id.connectLogo)));
        assertEquals(View.VISIBLE, view(R.id.duration).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.timerProgress).getVisibility());

        click(R.id.connect);
        assertEquals("Not connected", caption());
        assertEquals("ic_not_connected", resName(view(R.id.connectLogo)));
        assertEquals(View.INVISIBLE, view(R.id.duration).getVisibility());
        assertEquals(View.GONE, view(R.id.timerProgress).getVisibility());
        assertFalse(Application.vpnConnected);
        // The next connect keeps the region picked for "auto".
        click(R.id.connect);
        // The check goes through the new launch's UUID, so a fresh random pick for auto could fail
        // it.
        assertEquals(region, D.b(main).get(awaitLaunch().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID")).name);
    }

    @Test
    public void choosesARegionFromTheRefreshedList() throws Exception {
        click(R.id.selectServer);
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("Auto (fastest) ic_thunder\nGermany flag_de\nFrance flag_fr\n", rows(content));
        // Refresh shows the loading view and hides itself until the fetched list arrives, which
        // adds Netherlands and United States at positions 3 and 4.
        content.findViewById(R.id.refresh).performClick();
        assertEquals(View.VISIBLE, content.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.refresh).getVisibility());
        // The fetch finishes asynchronously, so the test polls for the button coming back rather
        // than relying on one idle.
        Host.await(() -> content.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, content.findViewById(R.id.loading).getVisibility());
        assertEquals("Auto (fastest) ic_thunder\nGermany flag_de\nFrance flag_fr\n"
                + "Netherlands flag_nl\nUnited States flag_us\n", rows(content));

        // Position 3 is Netherlands; choosing it closes the popup and sets the label and flag.
        row(content, 3).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Netherlands", text(R.id.selectServerTV));
        assertEquals("flag_nl", resName(view(R.id.flag)));

        click(R.id.selectServer);
        PopupWindow again = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        // Cancel closes the popup without changing the choice.
        again.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(again.isShowing());
        assertEquals("Netherlands", text(R.id.selectServerTV));
    }

    @Test
    public void timerCountsDownTheFreeSessionAndEndsIt() throws Exception {
        click(R.id.connect);
        awaitLaunch();
        Host.next();
        Host.idle();
        // A fresh session shows a full hour before any timer broadcast.
        assertEquals("Time remaining: 01:00:00", text(R.id.duration));
        // timer_left is in ms: 3725000 ms is 1 h 2 min 5 s, shown as 01:02:05.
        LocalBroadcastManager.getInstance(Host.app())
                .sendBroadcast(new Intent("TIMER_ACTION").putExtra("timer_left", 3725000L));
        Host.idle();
        assertEquals("Time remaining: 01:02:05", text(R.id.duration));

        // Idling moves the clock a few ms a frame, so the jumps are half a second short.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3474500));
        Host.idle();
        assertEquals("Time remaining: 00:02:05", text(R.id.duration));
        // Progress is the remaining share in whole percent: 125 / 3600 is about 3.47, giving 3.
        assertEquals(3, ((ProgressBar) view(R.id.timerProgress)).getProgress());
        assertEquals("Connected", caption());

        // 126 s passes the remaining 125, so the session ends: the display shows zero, the caption
        // goes back and the connected flag is cleared.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(126));
        Host.idle();
        assertEquals("Time remaining: 00:00:00", text(R.id.duration));
        assertEquals("Not connected", caption());
        assertEquals(View.GONE, view(R.id.timerProgress).getVisibility());
        assertFalse(Application.vpnConnected);
    }

    @Test
    public void failedFetchesReportAndLeaveTheViewDisconnected() throws Exception {
        // A loopback port with no listener makes every fetch fail with a refused connection.
        System.setProperty("vpn.servers", closedServer());
        click(R.id.selectServer);
        View content = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        content.findViewById(R.id.refresh).performClick();
        Host.await(() -> content.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        assertEquals("Network error, please try again.", ShadowToast.getTextOfLatestToast());
        // A failed refresh keeps the three existing rows.
        assertEquals("Auto (fastest) ic_thunder\nGermany flag_de\nFrance flag_fr\n", rows(content));
        content.findViewById(R.id.cancel).performClick();

        click(R.id.connect);
        // The toast carries the exception text, so the wait matches only its prefix.
        Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Could not"));
        assertTrue(ShadowToast.getTextOfLatestToast().toString()
                .startsWith("Could not start the VPN: java.net.ConnectException"));
        assertEquals("Not connected", caption());

        // A region that the servers do not list.
        System.setProperty("vpn.servers", servers);
        // xx is not served, so connecting with it gets HTTP 404 from the config fetch and no
        // launch is queued.
        RegionAdapter.regions = new ArrayList<>(Arrays.asList("auto", "de", "xx"));
        click(R.id.selectServer);
        View list = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        // Called only to lay the list out, so row(list, 2) has a view holder.
        rows(list);
        row(list, 2).performClick();
        click(R.id.connect);
        Host.await(() -> ShadowToast.getTextOfLatestToast().toString().endsWith("404"));
        assertEquals("Could not start the VPN: HTTP 404", ShadowToast.getTextOfLatestToast());
        assertEquals("Not connected", caption());
        assertEquals(null, shadowOf(Host.app()).peekNextStartedActivity());
    }

    @Test
    public void updateStateMapsEngineStatesToTheView() throws Exception {
        click(R.id.connect);
        // WAIT reads as connecting only while a connect is pending. CONNECTED ends that pending
        // state, after which WAIT shows disconnected.
        state("WAIT");
        assertEquals("Connecting…", caption());
        assertFalse(Application.vpnConnected);
        state("CONNECTED");
        assertEquals("Connected", caption());
        assertTrue(Application.vpnConnected);
        // No connect is pending any more, so another state shows disconnected.
        state("WAIT");
        assertEquals("Not connected", caption());
        assertFalse(Application.vpnConnected);

        state("CONNECTED");
        state("NOPROCESS");
        assertEquals("Not connected", caption());
        assertFalse(Application.vpnConnected);
        state("CONNECTED");
        state("DISCONNECTED");
        assertEquals("Not connected", caption());
        assertFalse(Application.vpnConnected);
        // The first click's fetch still queues a launch, and waiting for it keeps the test running
        // until that fetch is done.
        awaitLaunch();
    }

    @Test
    public void disconnectOffersTheRatingOnceAWeek() {
        long now = System.currentTimeMillis();
        // 86400000 ms is a day. At 8 days since the last rating the dialog shows on disconnect; at
        // 6 days the disconnect goes straight to Not connected.
        Application.prefs.edit().putLong("rating_last_shown", now - 8 * 86400000L).apply();
        // CONNECTED alone makes Main treat the VPN as up, so the next connect click disconnects.
        state("CONNECTED");
        click(R.id.connect);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating != null && rating.isShowing());
        rating.dismiss();

        Application.prefs.edit().putLong("rating_last_shown", now - 6 * 86400000L).apply();
        state("CONNECTED");
        click(R.id.connect);
        assertEquals("Not connected", caption());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickRandomRegionNeverGivesAuto() {
        // Across 100 draws the test expects both de and fr and never auto.
        Set<String> picks = new HashSet<>();
        for (int i = 0; i < 100; i++)
            picks.add(RegionAdapter.pickRandomRegion());
        assertEquals(new HashSet<>(Arrays.asList("de", "fr")), picks);
    }

    private static void state(String state) {
        // The level is always LEVEL_NOTCONNECTED; only the state string decides the view.
        VpnStatus.updateState(state, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after each click lets the work it posts run before the asserts.
        Host.idle();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String caption() {
        return text(R.id.status);
    }

    private static String resName(View image) {
        // Robolectric records the resource a drawable was made from, which turns into an entry
        // name such as flag_de.
        int id = shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
        return Host.app().getResources().getResourceEntryName(id);
    }

    /** The intent that starts LaunchVPN once the config fetch is done (left for Host.next()). */
    private static Intent awaitLaunch() throws InterruptedException {
        // Polled rather than idled, since the launch waits on the config fetch.
        Host.await(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        return shadowOf(Host.app()).peekNextStartedActivity();
    }

    private static View row(View popup, int position) {
        RecyclerView list = popup.findViewById(R.id.list);
        // findViewHolderForAdapterPosition gives null for a position not laid out, and itemView
        // would then throw, so callers lay the list out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup's rows, laid out: the name and the flag of each. */
    private static String rows(View popup) {
        RecyclerView list = popup.findViewById(R.id.list);
        // An exact 900 by 1800 size binds every row, so each position has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1800);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            out.append(((TextView) row(popup, i).findViewById(R.id.title)).getText()).append(' ')
                    .append(resName(row(popup, i).findViewById(R.id.flag))).append('\n');
        return out.toString();
    }

    /** A loopback address on which nothing listens. */
    private static String closedServer() throws Exception {
        // Port 0 gets a free port, and closing the socket at once leaves nothing listening there,
        // so a connect is refused with ConnectException.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/vpn/";
        }
    }
}
