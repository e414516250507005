/*
 * Static helpers that the screen tests call in sequence. serve sets the servers' base address.
 * start builds an activity and, once per Application, binds a fresh OpenVPNService for the app to
 * reach. idle, advance, await and nextIntent push queued main-looper work and started services
 * forward before a test looks. server and vpn persist for the whole run, and vpn is rebuilt
 * whenever the Application changes. shows and print turn a view tree into the lines of text it
 * displays.
 */
package com.solbevo.vpn.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.OpenVPNService;
import standin.ServerStandIn;

/**
 * Test helper: drives the app on Robolectric as Android would. It starts the activity that an
 * intent names, runs the VPN service that the app starts or binds, idles the main looper and
 * advances the clock. The server stand-in serves the servers' address.
 */
public final class Host {
    /**
     * Kept for the whole run, so serve starts at most one server.
     */
    private static HttpServer server;
    /**
     * The service the app binds and that idle sends start commands to; it belongs to one
     * Application.
     */
    private static ServiceController<OpenVPNService> vpn;

    /**
     * Starts the server stand-in once and points the servers' address at it, unless the run
     * points it at a server of its own (-Dvpn.servers=...).
     */
    public static void serve() throws Exception {
        if (server == null && System.getProperty("vpn.servers") == null) {
            // Port 0 lets the system pick a free port, which the address then reads back from the
            // server.
            server = ServerStandIn.start(0, Paths.get("stubs/server/regions.conf"));
            // The base ends in /vpn/, so a path appended directly, such as get-config.php, lands
            // under it.
            System.setProperty("vpn.servers", "http://127.0.0.1:" + server.getAddress().getPort() + "/vpn/");
        }
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity from an intent, as Android would, and returns it resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric gives each test a new Application, so a service from an earlier one would
        // belong to the wrong app; the check compares by identity.
        if (vpn == null || vpn.get().getApplication() != app()) {
            // One VPN service for each test's Application: the app binds it and starts sessions on it.
            vpn = Robolectric.buildService(OpenVPNService.class).create();
            Intent bind = new Intent(app(), OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
            // From here on, bindService with an equal intent connects to vpn's binder instead of
            // resolving a component.
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app(), OpenVPNService.class), vpn.get().onBind(bind));
        }
        // setClass overwrites any component in the caller's intent. setup drives the activity
        // through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Runs what is due on the main looper, and the services started meanwhile. */
    public static void idle() {
        ShadowApplication application = shadowOf(app());
        // The main looper runs first, so posted work that starts services has run before the
        // service queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes each intent it returns, so the loop ends on an empty queue
        // and no start runs twice.
        for (Intent service; (service = application.getNextStartedService()) != null; ) {
            // Robolectric lists a bind among the started services; only a start runs a session.
            if ("de.blinkt.openvpn.START_SERVICE".equals(service.getAction())) continue;
            // startCommand(0, 1) delivers the intent with no flags and start id 1. The idle after
            // it runs what the command posts, which may queue more services for this same loop.
            vpn.withIntent(service).startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Advances the clock, running what falls due. */
    public static void advance(Duration duration) {
        // idleFor moves the clock forward and runs the tasks falling due within the duration; idle
        // then handles the services those tasks started.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    /** Waits for background work (fetches) until the condition holds, idling the main looper. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 checks 10 ms apart, about five seconds of sleep plus idling. The awaited
        // work runs on other threads and posts back to the main looper, which each idle drains.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // One last check after the loop, so a condition met by the final idle still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextIntent() {
        // Idling first lets a click's posted work start its activity. Each call removes the intent
        // it returns.
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the next activity that the app asked for and returns it. */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = nextIntent();
        if (intent == null) throw new AssertionError("no activity started");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Going through start passes the intent on, so its extras reach the new activity.
        return start(type, intent);
    }

    /** The texts that a view shows, one line each. */
    public static String shows(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that isn't VISIBLE hides its whole subtree, GONE or INVISIBLE alike.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts add no blank line. Buttons count too, being TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        // Children go in index order, depth first, so the lines follow the layout's order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Prints what an activity shows, as a run's log of the screens. */
    public static String print(Activity activity) {
        String text = shows(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + text);
        return text;
    }
}
