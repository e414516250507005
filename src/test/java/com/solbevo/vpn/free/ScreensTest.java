/*
 * Walks the app's screens on Robolectric as a first-time user would: splash routing, intro,
 * privacy consent, the main screen's drawer, purchase popup, interstitial pacing, connect and
 * disconnect, rating, and the apps-using, help, share and settings screens. Each test clicks views
 * and reads results through Host: the next started activity, shown texts, the latest popup, dialog
 * or toast, and saved preferences. unpaid runs after every test to reset the static billing answer
 * and auto-selection flag. Drawer positions are the unpaid ones unless startMain gets a monthly
 * purchase, which drops the first row and moves the rest up by one.
 */
package com.solbevo.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solbevo.vpn.free.activities.AppsUsing;
import com.solbevo.vpn.free.activities.Help;
import com.solbevo.vpn.free.activities.Intro;
import com.solbevo.vpn.free.activities.Main;
import com.solbevo.vpn.free.activities.Privacy;
import com.solbevo.vpn.free.activities.Settings;
import com.solbevo.vpn.free.activities.Share;
import com.solbevo.vpn.free.activities.Splash;
import com.solbevo.vpn.free.activities.Tickets;
import com.solbevo.vpn.free.adapter.RegionAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

/** The screens, and the main screen's actions, used as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Only packages requesting this permission appear on the apps-using screen.
     */
    private static final String INTERNET = "android.permission.INTERNET";

    @After
    public void unpaid() {
        // The billing answer and the flag are static, so otherwise they would carry into the next
        // test.
        BillingClient.setPurchasesForTest(Collections.emptyList());
        Application.autoSelectionEnabled = false;
    }

    @Test
    public void splashShowsTitleAndRoutesAfterOneSecond() throws Exception {
        Host.serve();
        Splash splash = Host.start(Splash.class);
        assertEquals("Solbevo VPN\nFree, fast and private\nVersion 3.0.5\n", Host.shows(splash.getWindow().getDecorView()));
        assertNull(Host.nextIntent());
        Host.advance(Duration.ofSeconds(1));
        // With no preferences saved yet, the route goes to Intro.
        assertEquals(Intro.class.getName(), opened());
        // Routing checks the wizard flag first, then consent. With the wizard done Privacy opens,
        // and with consent saved too Main opens.
        Application.prefsEditor.putBoolean("show_wizard", false).apply();
        assertEquals(Privacy.class.getName(), routed());
        Application.prefsEditor.putBoolean("policy_agreed", true).apply();
        assertEquals(Main.class.getName(), routed());
    }

    @Test
    public void introSlidesNextStartAndSkipLeave() {
        Intro intro = Host.start(Intro.class);
        // One dot per slide, so there are two slides.
        ViewGroup dots = intro.findViewById(R.id.layoutDots);
        TextView next = intro.findViewById(R.id.btn_next);
        assertEquals(2, dots.getChildCount());
        // Next on the first slide pages forward. On the last slide the button reads Start and skip
        // is gone.
        next.performClick();
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(0xFF000000, ((TextView) dots.getChildAt(1)).getCurrentTextColor());
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.btn_skip).getVisibility());
        // Start on the last slide saves show_wizard false and finishes Intro. With no consent
        // saved, it opens Privacy.
        next.performClick();
        assertFalse(Application.prefs.getBoolean("show_wizard", true));
        assertTrue(intro.isFinishing());
        assertEquals(Privacy.class.getName(), opened());

        // With consent saved and the wizard flag set again, skip goes straight to Main and still
        // clears the flag.
        Application.prefsEditor.putBoolean("policy_agreed", true).putBoolean("show_wizard", true).apply();
        Host.start(Intro.class).findViewById(R.id.btn_skip).performClick();
        assertFalse(Application.prefs.getBoolean("show_wizard", true));
        assertEquals(Main.class.getName(), opened());
    }

    @Test
    public void privacyConsentEnablesAgreeWhenCheckedAndOpensMain() {
        Privacy privacy = Host.start(Privacy.class);
        assertTrue(text(privacy, R.id.privacy).contains("No browsing logs."));
        View agree = privacy.findViewById(R.id.agree);
        // Agree stays disabled until the accept box is checked.
        assertFalse(agree.isEnabled());
        privacy.findViewById(R.id.accept).performClick();
        assertTrue(agree.isEnabled());
        // Agreeing saves policy_agreed and opens Main.
        agree.performClick();
        assertTrue(Application.prefs.getBoolean("policy_agreed", false));
        assertEquals(Main.class.getName(), opened());
    }

    @Test
    public void noAdsUnpaidOpensThePurchasePopupAndChangesNothing() {
        Main main = startMain();
        // When unpaid, row 0 opens the purchase popup.
        row(main, 0).performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.purchase).performClick();
        // Idling lets the billing flow answer; with no purchases set, it ends unpaid.
        Host.idle();
        // The flow started (no retry or unsupported toast) and ended unpaid.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(Application.autoSelectionEnabled);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        // An unpaid drawer has eight rows.
        assertEquals(8, list(main).getCount());
        popup.dismiss();
        // The no-ads menu item opens a popup of its own, not the dismissed one.
        MenuItem noAds = shadowOf(main).getOptionsMenu().findItem(R.id.no_ads);
        assertTrue(noAds.isVisible());
        main.onOptionsItemSelected(noAds);
        assertNotSame(popup, shadowOf(Host.app()).getLatestPopupWindow());
        assertTrue(shadowOf(Host.app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void monthlySubscriptionRemovesAdsAndTheTimeLimit() throws Exception {
        Host.serve();
        // RegionAdapter.regions is static, so the list set here is the one Main sees once it
        // starts.
        RegionAdapter.regions = List.of("auto", "de");
        Main main = startMain(new Purchase("monthly"));
        // A monthly purchase turns on auto selection and hides the banner and the first row. That
        // leaves seven rows, starting with the apps-using row.
        assertTrue(Application.autoSelectionEnabled);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(7, list(main).getCount());
        assertEquals("Apps using the VPN", list(main).getItemAtPosition(0));
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.no_ads).isVisible());

        // Connect works in the background; awaitIntent polls until the launch intent appears,
        // marked as purchased.
        main.findViewById(R.id.connect).performClick();
        Intent launch = awaitIntent();
        assertTrue(launch.getBooleanExtra("is_purchased", false));
        // Starting LaunchVPN with that intent, then advancing three seconds, brings the session
        // up.
        Host.start(LaunchVPN.class, launch);
        Host.advance(Duration.ofSeconds(3));
        assertEquals("Connected", text(main, R.id.status));
        assertEquals("", text(main, R.id.duration)); // no countdown
        // A second click on connect disconnects.
        main.findViewById(R.id.connect).performClick();
        Host.idle();
        assertEquals("Not connected", text(main, R.id.status));
    }

    @Test
    public void drawerRowsShiftWhenNoAdsIsLeftOut() {
        Main main = startMain(new Purchase("monthly"));
        // Paid rows sit one higher: row 0 opens apps using, and row 6 opens Settings, which is row
        // 7 when unpaid.
        row(main, 0).performClick();
        assertEquals(AppsUsing.class.getName(), opened());
        row(main, 6).performClick();
        assertEquals(Settings.class.getName(), opened());
    }

    @Test
    public void everyThirdActionGoesThroughTheInterstitialAndStillRuns() throws Exception {
        Host.serve();
        RegionAdapter.regions = List.of("auto", "de");
        Main main = startMain();
        int[] shows = {0};
        // Counts each show call and still shows the ad.
        InterstitialAd counting = new InterstitialAd(main) {
            @Override
            public void show() {
                shows[0]++;
                super.show();
            }
        };
        counting.loadAd(new AdRequest.Builder().build());
        // The field is static (set on null), so Main's later actions use the counting ad.
        Field interstitial = Main.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        interstitial.set(null, counting);

        // seen records the show count before the first action and after each action.
        List<Integer> seen = new ArrayList<>(List.of(0));
        for (int i = 0; i < 2; i++) {
            // Each round is three actions: open Help from row 3, open the servers popup, cancel
            // it.
            row(main, 3).performClick();
            assertEquals(Help.class.getName(), opened());
            seen.add(shows[0]);
            PopupWindow popup = openServers(main);
            seen.add(shows[0]);
            popup.getContentView().findViewById(R.id.cancel).performClick();
            assertFalse(popup.isShowing());
            seen.add(shows[0]);
        }
        // Connect is the seventh action, and its status changes at once.
        main.findViewById(R.id.connect).performClick();
        assertEquals("Connecting…", text(main, R.id.status));
        seen.add(shows[0]);
        // The check then covers the eight counts: each count three places later must be exactly
        // one higher, as in 0,0,1,1,1,2,2,2.
        awaitIntent();
        // Any three actions in a row show one ad.
        for (int i = 0; i + 3 < seen.size(); i++)
            assertEquals(seen.toString(), seen.get(i) + 1, (int) seen.get(i + 3));

        // With auto selection on, three more server popups add no show.
        Application.autoSelectionEnabled = true;
        for (int i = 0; i < 3; i++)
            openServers(main).dismiss();
        assertEquals(seen.get(seen.size() - 1), (Integer) shows[0]);
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndTheDrawerCloses() throws Exception {
        Main main = startMain();
        // The drawer is the content view's first child.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Unpaid row positions, paired by index with the screens they open, e.g. row 5 opens
        // Share.
        int[] rows = {1, 2, 3, 5, 7, 4};
        Class<?>[] screens = {AppsUsing.class, Tickets.class, Help.class, Share.class, Settings.class, Privacy.class};
        Intent intent = null;
        for (int i = 0; i < rows.length; i++) {
            // Opening without animation leaves the drawer open as soon as the looper idles.
            drawer.openDrawer(GravityCompat.START, false);
            Host.idle();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            row(main, rows[i]).performClick();
            // The second of clock time lets the closing slide and any delayed start run.
            Host.advance(Duration.ofSeconds(1));
            drawer.computeScroll(); // the frame that ends the closing slide; Robolectric draws none
            Host.idle();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            intent = Host.nextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // Started with the drawer's intent, Privacy hides agree and accept, and close finishes it.
        Privacy privacy = Host.start(Privacy.class, intent);
        assertEquals(View.GONE, privacy.findViewById(R.id.agree).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.accept).getVisibility());
        privacy.findViewById(R.id.close).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void rateFromTheDrawerOpensStoreOrWebPageOrCloses() {
        Main main = startMain();
        // Five stars opens the store's details page for the app.
        rate(main, 5);
        assertEquals(Uri.parse("market://details?id=com.solbevo.vpn.free"), Host.nextIntent().getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.solbevo.vpn.free");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("https");
        // Once a browser handles https and unresolved starts throw, a rating of four reaches the
        // web details page instead.
        handles("org.browser", view);
        rate(main, 4);
        assertEquals(web, Host.nextIntent().getData());

        // A low rating just closes the dialog and opens nothing.
        assertFalse(rate(main, 2).isShowing());
        assertNull(Host.nextIntent());
    }

    @Test
    public void appsUsingListsInternetAppsAndSavesEachSwitch() throws Exception {
        // Three packages, only two requesting the internet permission. The list shows those two,
        // ordered by name.
        install("org.beta", "Beta", INTERNET);
        install("org.alpha", "Alpha", "android.permission.CAMERA", INTERNET);
        install("org.camera", "Camera", "android.permission.CAMERA");
        AppsUsing apps = startApps();
        assertEquals("Alpha\nBeta\n", Host.shows(apps.findViewById(R.id.list)));
        assertEquals("2 apps use the VPN", text(apps, R.id.count));
        // Switching Beta off stores it in apps_using, the set of apps switched off.
        appSwitch(apps, 1).performClick();
        assertEquals(Collections.singleton("org.beta"), Application.prefs.getStringSet("apps_using", null));
        assertEquals("1 apps use the VPN", text(apps, R.id.count));

        // A restart reads the set back, so Beta stays off and the count stays at one.
        apps = startApps();
        assertFalse(appSwitch(apps, 1).isChecked());
        assertEquals("1 apps use the VPN", text(apps, R.id.count));
        // Reset turns every switch back on and removes the preference altogether.
        apps.findViewById(R.id.reset).performClick();
        Host.idle();
        assertTrue(appSwitch(apps, 1).isChecked());
        assertEquals("2 apps use the VPN", text(apps, R.id.count));
        assertNull(Application.prefs.getStringSet("apps_using", null));
    }

    @Test
    public void appsUsingStoresExactlyTheAppsSwitchedOff() throws Exception {
        install("org.alpha", "Alpha", INTERNET);
        install("org.beta", "Beta", INTERNET);
        AppsUsing apps = startApps();
        // Off, off, then Alpha back on leaves only Beta stored, so switching back on removes an
        // entry.
        appSwitch(apps, 0).performClick();
        appSwitch(apps, 1).performClick();
        appSwitch(apps, 0).performClick();
        assertEquals(Collections.singleton("org.beta"), Application.prefs.getStringSet("apps_using", null));
        // What is stored is what a restart reads back.
        QueuedWork.waitToFinish();
        // The file is the package's default shared preferences file.
        String stored = new String(Files.readAllBytes(new File(Host.app().getDataDir(),
                "shared_prefs/com.solbevo.vpn.free_preferences.xml").toPath()));
        assertTrue(stored, stored.contains("org.beta") && !stored.contains("org.alpha"));
    }

    @Test
    public void helpOpensAndClosesAnswersAndMoreOpensTickets() {
        Help help = Host.start(Help.class);
        RecyclerView list = help.findViewById(R.id.list);
        String question = help.getResources().getStringArray(R.array.questions)[0] + "\n";
        String answer = help.getResources().getStringArray(R.array.answers)[0] + "\n";
        // There is one row per answer.
        assertEquals(help.getResources().getStringArray(R.array.answers).length, list.getAdapter().getItemCount());
        assertEquals(question, Host.shows(list.getChildAt(0)));
        // Each click toggles the row's answer: shown, then hidden again.
        list.getChildAt(0).performClick();
        Host.idle();
        assertEquals(question + answer, Host.shows(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        Host.idle();
        assertEquals(question, Host.shows(list.getChildAt(0)));
        // More opens Tickets and finishes Help.
        help.findViewById(R.id.more).performClick();
        assertEquals(Tickets.class.getName(), opened());
        assertTrue(help.isFinishing());
    }

    @Test
    public void shareSendsTheMessageToTheTappedAppOrReportsAnError() throws Exception {
        // Three packages request internet; only the first handles a plain-text send.
        install("com.whatsapp", "WhatsApp", INTERNET);
        install("com.facebook.orca", "Messenger", INTERNET);
        install("org.other", "Other", INTERNET);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        handles("com.whatsapp", send);

        Share share = Host.start(Share.class);
        RecyclerView list = share.findViewById(R.id.appsList);
        // The third package isn't listed; the list holds the other two.
        assertEquals("Messenger\nWhatsApp\n", Host.shows(list));
        // Row 1 is the package with a send handler. The intent goes to that package, with
        // share_message formatted with this app's package name.
        list.getChildAt(1).performClick();
        Intent sent = Host.nextIntent();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(share.getString(R.string.share_message, "com.solbevo.vpn.free"), sent.getStringExtra(Intent.EXTRA_TEXT));
        // Row 0's package has no send handler, so nothing starts and share_error is toasted.
        list.getChildAt(0).performClick();
        assertNull(Host.nextIntent());
        assertEquals(share.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
        shadowOf(Host.app()).checkActivities(false); // the system's share sheet
        // More wraps the same text in a chooser intent.
        share.findViewById(R.id.moreLayout).performClick();
        Intent chooser = Host.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(sent.getStringExtra(Intent.EXTRA_TEXT), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSaveBothSwitchesAndResetTurnsThemOn() {
        Settings settings = Host.start(Settings.class);
        // Both switches start on.
        CompoundButton notifications = settings.findViewById(R.id.notifications);
        CompoundButton vibrate = settings.findViewById(R.id.vibrate);
        assertTrue(notifications.isChecked() && vibrate.isChecked());
        // Each click saves its switch at once.
        notifications.performClick();
        vibrate.performClick();
        assertFalse(Application.prefs.getBoolean("show_notification", true));
        assertFalse(Application.prefs.getBoolean("vibrate_on_connect", true));

        // A restart reads both back as off.
        settings = Host.start(Settings.class);
        notifications = settings.findViewById(R.id.notifications);
        vibrate = settings.findViewById(R.id.vibrate);
        assertFalse(notifications.isChecked() || vibrate.isChecked());
        // Reset checks both on the open screen and saves true for each.
        settings.findViewById(R.id.reset).performClick();
        assertTrue(notifications.isChecked() && vibrate.isChecked());
        assertTrue(Application.prefs.getBoolean("show_notification", false));
        assertTrue(Application.prefs.getBoolean("vibrate_on_connect", false));
    }

    /**
     * Takes the class name of the next started activity; one must have started.
     */
    private static String opened() {
        return Host.nextIntent().getComponent().getClassName();
    }

    /**
     * Starts Splash again and waits out its one-second delay, returning where it routed for the
     * preferences saved so far.
     */
    private static String routed() {
        Host.start(Splash.class);
        Host.advance(Duration.ofSeconds(1));
        return opened();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Main, with billing answering these purchases (none: unpaid). */
    private static Main startMain(Purchase... purchases) {
        // Billing is told which purchases to report before Main starts.
        BillingClient.setPurchasesForTest(List.of(purchases));
        VpnStatus.updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED); // no session yet
        Main main = Host.start(Main.class);
        // Idling lets posted work from the start finish before the test looks.
        Host.idle();
        return main;
    }

    private static ListView list(Main main) {
        return main.findViewById(R.id.list);
    }

    /** The drawer row's label, which carries the row's click listener. */
    private static View row(Main main, int position) {
        // getView with a null convertView builds a fresh row on each call.
        return list(main).getAdapter().getView(position, null, list(main)).findViewById(R.id.tv_text);
    }

    private static PopupWindow openServers(Main main) {
        main.findViewById(R.id.selectServer).performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static Intent awaitIntent() throws InterruptedException {
        Intent[] next = {null};
        // The array carries the result out of the lambda; once an intent is found, the condition
        // pops no more.
        Host.await(() -> next[0] != null || (next[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the rating dialog from the drawer and picks the stars, the last with a key step. */
    private static Dialog rate(Main main, int stars) {
        // Row 6 is the rate row when unpaid.
        row(main, 6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom frame holds a layout, and the bar is its first RatingBar child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        RatingBar bar = null;
        for (int i = 0; bar == null; i++)
            if (layout.getChildAt(i) instanceof RatingBar) bar = (RatingBar) layout.getChildAt(i);
        // The rating is set one below the target, then one key step right moves it up, e.g. for 5
        // stars it is set to 4 and the key brings it to 5.
        bar.setRating(stars - 1);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // 200 ms lets delayed work from the rating run.
        Host.advance(Duration.ofMillis(200));
        return dialog;
    }

    private static void install(String name, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // The list shows this name for the app.
        info.applicationInfo.name = label;
        shadowOf(Host.app().getPackageManager()).installPackage(info);
    }

    /** Installs an activity of the package for the filter; unresolved intents then fail. */
    private static void handles(String name, IntentFilter filter) {
        ComponentName activity = new ComponentName(name, name + ".Main");
        // Implicit activity starts match only filters with the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(activity, filter);
        // From now on a start that resolves to no activity throws instead of being recorded.
        shadowOf(Host.app()).checkActivities(true);
    }

    private static AppsUsing startApps() throws InterruptedException {
        AppsUsing apps = Host.start(AppsUsing.class);
        // The list turns visible once the background load of apps ends.
        Host.await(() -> apps.findViewById(R.id.list).getVisibility() == View.VISIBLE);
        return apps;
    }

    private static CompoundButton appSwitch(AppsUsing apps, int position) {
        // Finds the switch inside the row that is the list's child at that position.
        return ((RecyclerView) apps.findViewById(R.id.list)).getChildAt(position).findViewById(R.id.activate);
    }
}
