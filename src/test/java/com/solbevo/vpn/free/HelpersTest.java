/*
 * Exercises the app's helpers under Robolectric: the traffic formatter's units,
 * ConnectivityReceiver's listener calls, the monthly-subscription check, the splash title's
 * typeface spans and the notification channel made at startup. The connectivity tests set the
 * active network through the ConnectivityManager shadow, then call onReceive by hand with a built
 * broadcast. listener() records each callback as a word, so the order of calls reads straight off
 * a string.
 */
package com.solbevo.vpn.free;

import static com.solbevo.vpn.free.util.SubscriptionChecker.hasMonthlySubscription;
import static com.solbevo.vpn.free.util.TrafficFormatter.formatTraffic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.solbevo.vpn.free.activities.Splash;
import com.solbevo.vpn.free.util.StyledTypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The public helpers, used as the app and its screens use them. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void trafficStepsBitsByThousandsAndBytesByKibiUpToGiga() {
        Resources res = Host.app().getResources();
        // Bits are bytes times eight, stepping by 1000. 124 B/s is 992 bit/s; 125 B/s is 1000
        // bits, so 1.0 kbit/s. 125e9 B/s stays at 1000.0 Gbit/s because giga is the largest unit.
        assertEquals("992.0 bit/s", formatTraffic(124, true, res));
        assertEquals("1.0 kbit/s", formatTraffic(125, true, res));
        assertEquals("1.0 Mbit/s", formatTraffic(125_000, true, res));
        assertEquals("1000.0 Gbit/s", formatTraffic(125_000_000_000L, true, res));
        // Bytes step by 1024. 1000 B stays in bytes, 1536/1024 gives 1.5 kB and 3<<20 gives 3 MB.
        // 2<<40 gives 2048 GB because no unit follows GB.
        assertEquals("0.0 B", formatTraffic(0, false, res));
        assertEquals("1000.0 B", formatTraffic(1000, false, res));
        assertEquals("1.5 kB", formatTraffic(1536, false, res));
        assertEquals("3.0 MB", formatTraffic(3L << 20, false, res));
        assertEquals("2048.0 GB", formatTraffic(2L << 40, false, res));
    }

    @Test
    public void connectivityListenersHearConnectedAndDisconnected() {
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        StringBuilder heard = new StringBuilder();
        receiver.addListener(listener(heard));
        // A connected network with EXTRA_NO_CONNECTIVITY false reports connected; no active
        // network with it true reports disconnected.
        network(NetworkInfo.State.CONNECTED);
        receiver.onReceive(Host.app(), broadcast(false));
        network(null);
        receiver.onReceive(Host.app(), broadcast(true));
        assertEquals("connected disconnected ", heard.toString());
    }

    @Test
    public void connectivityUnknownStateKeepsTheLastOne() {
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        StringBuilder heard = new StringBuilder();
        receiver.addListener(listener(heard));
        // CONNECTING is neither connected nor disconnected, and with nothing heard before, the
        // listener gets no call.
        network(NetworkInfo.State.CONNECTING);
        receiver.onReceive(Host.app(), broadcast(false));
        assertEquals("", heard.toString());
        network(null);
        receiver.onReceive(Host.app(), broadcast(true));
        // After a disconnect, the next two broadcasts (a CONNECTING network, then one without the
        // extra) add exactly one more disconnected between them.
        network(NetworkInfo.State.CONNECTING);
        receiver.onReceive(Host.app(), broadcast(false));
        receiver.onReceive(Host.app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("disconnected disconnected ", heard.toString());
        StringBuilder late = new StringBuilder();
        // A listener added later hears the last known state at once, on addListener.
        receiver.addListener(listener(late));
        assertEquals("disconnected ", late.toString());
    }

    @Test
    public void subscriptionIsAMonthlyPurchaseInAnyCase() {
        // Null results, a null purchase list and a list without a monthly product all give false.
        // The match ignores case, since MONTHLY and Monthly both count.
        assertFalse(hasMonthlySubscription((Purchase.PurchasesResult) null));
        assertFalse(hasMonthlySubscription(new Purchase.PurchasesResult(0, null)));
        assertFalse(hasMonthlySubscription((List<Purchase>) null));
        assertFalse(hasMonthlySubscription(
                new Purchase.PurchasesResult(0, List.of(new Purchase("yearly")))));
        assertTrue(hasMonthlySubscription(
                new Purchase.PurchasesResult(0, List.of(new Purchase("yearly"), new Purchase("MONTHLY")))));
        assertTrue(hasMonthlySubscription(List.of(new Purchase("Monthly"))));
    }

    @Test
    public void splashTitleIsStyledBoldThenRegular() throws Exception {
        // The servers' address is in place before Splash starts, as in the screen tests.
        Host.serve();
        Splash splash = Host.start(Splash.class);
        Spanned title = (Spanned) ((TextView) splash.findViewById(R.id.title)).getText();
        StyledTypefaceSpan[] spans = title.getSpans(0, title.length(), StyledTypefaceSpan.class);
        // The first span ends after the title's third character; the second runs to its end.
        assertEquals(2, spans.length);
        assertEquals(3, title.getSpanEnd(spans[0]));
        assertEquals(title.length(), title.getSpanEnd(spans[1]));

        boolean[] fakeBold = {false};
        TextPaint paint = new TextPaint() {
            @Override
            public void setFakeBoldText(boolean on) { // Robolectric's Paint keeps no fake bold
                fakeBold[0] = on;
            }
        };
        // Drawing with the first span puts the bold typeface on the paint.
        spans[0].updateDrawState(paint);
        assertSame(Application.boldTypeface, paint.getTypeface());
        // A style the paint asks for and the face lacks is faked.
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        spans[1].updateMeasureState(paint);
        assertSame(Application.regularTypeface, paint.getTypeface());
        // Bold is faked through setFakeBoldText and italic through a text skew of -0.25.
        assertTrue(fakeBold[0]);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void theVpnStatusChannelExistsFromTheStart() {
        // The channel exists as soon as the application does, with no screen started, named by
        // vpn_channel_name at default importance.
        NotificationChannel channel = Host.app().getSystemService(NotificationManager.class)
                .getNotificationChannel("vpn_status");
        assertEquals(Host.app().getString(R.string.vpn_channel_name), channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }

    /**
     * Each callback appends its word and a space, e.g. a connect then a disconnect read "connected
     * disconnected ".
     */
    private static ConnectivityReceiver.ConnectivityListener listener(StringBuilder heard) {
        return new ConnectivityReceiver.ConnectivityListener() {
            @Override
            public void onConnected() {
                heard.append("connected ");
            }

            @Override
            public void onDisconnected() {
                heard.append("disconnected ");
            }
        };
    }

    /**
     * null means no active network. Otherwise it sets a connected wifi network whose DetailedState
     * has the same name as state, so only states found in both enums work.
     */
    private static void network(NetworkInfo.State state) {
        shadowOf(Host.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(state == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /**
     * Builds the connectivity-change broadcast with EXTRA_NO_CONNECTIVITY set as given.
     */
    private static Intent broadcast(boolean noConnectivity) {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, noConnectivity);
    }
}
