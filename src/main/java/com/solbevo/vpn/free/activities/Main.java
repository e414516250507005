/*
 * Runs the home screen. One button connects or disconnects the VPN, a bottom bar opens a server
 * picker, and a drawer and an options menu lead to the other screens, with billing, ads and a
 * rating dialog alongside. A connect sets connecting, shows the spinner and starts a
 * ConfigFetchTask for the chosen region, and status strings from the OpenVPN side arrive in
 * updateState, which sets Application.vpnConnected and redraws through updateConnectionState.
 * Billing results set Application.autoSelectionEnabled, which refreshAdsState uses to hide or show
 * ads and the no-ads entry. onResume binds the service, registers the timer receiver and refreshes
 * tickets, and onPause unbinds the service and unregisters the receiver.
 */
package com.solbevo.vpn.free.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.DrawerAdapter;
import com.solbevo.vpn.free.adapter.RegionAdapter;
import com.solbevo.vpn.free.databinding.MainActivityBinding;
import com.solbevo.vpn.free.databinding.PurchaseBindingBase;
import com.solbevo.vpn.free.databinding.RefreshListBindingBase;
import com.solbevo.vpn.free.util.ConfigFetchTask;
import com.solbevo.vpn.free.util.ServerListTask;
import com.solbevo.vpn.free.util.SubscriptionChecker;
import com.solbevo.vpn.free.util.VpnConfigHelper;
import com.solbevo.vpn.free.pojo.Ticket;

import d.e.a.b.b_2;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's main/home activity.
 */
public class Main extends AppCompatActivity implements DrawerAdapter.OnItemClickListener,
        PurchasesUpdatedListener, BillingClientStateListener, b_2, VpnStatus.StateListener,
        RegionAdapter.OnRegionSelectedListener {
    /**
     * Static, so the count of gated actions carries over when the activity is recreated;
     * runAfterAd shows the interstitial on multiples of 3.
     */
    private static int actionCount;
    /**
     * Static and dereferenced in runAfterAd without a null check, so every gated action relies on
     * onCreate having assigned it first.
     */
    static InterstitialAd interstitialAd;
    MainActivityBinding binding;
    /**
     * Set and cleared by VpnServiceConnection; it stays null until the bind completes, which is
     * why disconnect checks it.
     */
    IOpenVPNServiceInternal vpnService;
    /**
     * "auto" means pick a region at connect time; connect overwrites it with the region it picked,
     * so later connects reuse that region until the user chooses again.
     */
    String selectedServer = "auto";
    /**
     * Null until onCreateOptionsMenu runs, so refreshAdsState checks it before hiding the no-ads
     * item.
     */
    private Menu menu;
    /**
     * Holds whichever popup was shown last, purchase or server list; onRegionSelected and
     * onPurchasesUpdated dismiss through this one reference.
     */
    private PopupWindow popupWindow;
    private ActionBarDrawerToggle drawerToggle;
    private BillingClient billingClient;
    /**
     * Built once in onCreate; disconnect, the drawer's rate entry and the rating callback d all
     * use it.
     */
    private d.e.a.a_2 rateDialog;
    /**
     * Sum of unread support messages over all tickets, rebuilt by fetchTickets and shown by
     * onCreateOptionsMenu capped at 9.
     */
    private int unreadCount;
    /**
     * Kept only so finish can cancel a fetch that is still running.
     */
    private ConfigFetchTask connectTask;
    /**
     * True from connect until updateState sees CONNECTED, NOPROCESS or DISCONNECTED; while true,
     * any other state keeps the connecting view.
     */
    private boolean connecting = false;
    /**
     * Registered in onResume for the TIMER_ACTION broadcast and unregistered in onPause.
     */
    private BroadcastReceiver timerReceiver = new TimerReceiver(this);
    /**
     * Guards unbindService in onPause, which throws if the connection is not bound.
     */
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection = new VpnServiceConnection(this);

    //region Private methods

    private String[] buildDrawerItems() {
        // With auto selection enabled, the no-ads entry is left out. Every later item then sits
        // one position lower than in the eight-item list.
        if (Application.autoSelectionEnabled)
            return new String[] {
                    getString(R.string.apps_using),
                    getString(R.string.report_problem),
                    getString(R.string.help), getString(R.string.privacy),
                    getString(R.string.share), getString(R.string.rate),
                getString(R.string.settings) };

        // Eight entries whose positions match the cases 0 to 7 in onItemClick.
        return new String[] {
                getString(R.string.no_ads), getString(R.string.apps_using),
                getString(R.string.report_problem),
                getString(R.string.help), getString(R.string.privacy),
                getString(R.string.share), getString(R.string.rate),
                getString(R.string.settings) };
    }

    /**
     * Starts the subscription purchase; the result comes back through onPurchasesUpdated and not
     * as a return value.
     */
    private void launchPurchaseFlow() {
        // The client is null after onDestroy and not ready until its connection has been set up.
        if (billingClient == null || !billingClient.isReady()) {
            showToastResource(R.string.purchase_retry);
            return;
        }

        // A nonzero code means the device cannot buy subscriptions, so the flow is not started.
        int responseCode = billingClient.isFeatureSupported("subscriptions");
        if (responseCode != 0) {
            showToastResource(R.string.feature_not_supported);
            return;
        }

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.a("monthly");
        builder.b("subs");
        BillingFlowParams flowParams = builder.build();
        billingClient.launchBillingFlow(this, flowParams);
    }

    /**
     * Loads this install's support tickets from Firestore, keyed by Application.instanceId as
     * sender, and rebuilds the shared Tickets list. Only a success listener is attached, so on
     * failure the previous list and count stay. Called on each onResume.
     */
    private void fetchTickets() {
        FirebaseFirestore.getInstance()
                .collection("Support")
                .whereEqualTo("sender",
                        Application.instanceId)
                .get()
                .addOnSuccessListener(snapshot -> {
                    // Both are reset before the loop so a repeated fetch replaces the totals
                    // instead of adding to them.
                    unreadCount = 0;
                    Tickets.tickets = new ArrayList<>();
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        Long firstMessageTimestamp =
                                document.getLong("first_message_timestamp");
                        Long lastMessageTimestamp =
                                document.getLong("last_message_timestamp");
                        Long count = document.getLong("count");
                        Boolean closed = document.getBoolean("is_closed");
                        Boolean solved = document.getBoolean("is_solved");
                        Long unreadSupportMessages =
                                document.getLong("unread_support_messages");
                        Long unreadSenderMessages =
                                document.getLong("unread_sender_messages");
                        // Missing numeric fields count as 0 and missing booleans as false; e.g.
                        // two tickets with 2 and 3 unread support messages give unreadCount 5.
                        unreadCount += unreadSupportMessages == null
                                ? 0
                                : unreadSupportMessages.intValue();
                        Tickets.tickets.add(new Ticket(
                                document.getString("subject"),
                                firstMessageTimestamp == null ? 0
                                        : firstMessageTimestamp,
                                lastMessageTimestamp == null ? 0
                                        : lastMessageTimestamp,
                                count == null ? 0 : count.intValue(),
                                document.getString("sender"),
                                closed != null && closed,
                                solved != null && solved,
                                unreadSenderMessages == null
                                        ? 0
                                        : unreadSenderMessages.intValue(),
                                unreadSupportMessages == null
                                        ? 0
                                        : unreadSupportMessages.intValue()
                        ));
                    }

                    // Orders by Ticket's own comparison.
                    Collections.sort(Tickets.tickets);
                    // Makes the system call onCreateOptionsMenu again, which redraws the help
                    // badge from the new count.
                    invalidateOptionsMenu();
                });
    }

    /**
     * Shows the subscription offer centred over the screen, with its purchase button starting
     * launchPurchaseFlow.
     */
    private void showPurchasePopup() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        PurchaseBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.popup_purchase, null, false);
        popupWindow = new PopupWindow(binding.getRoot(),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Screen width minus 100 px, e.g. 980 on a 1080-pixel-wide display.
        popupWindow.setWidth(size.x - 100);
        popupWindow.setFocusable(true);

        binding.purchase.setTypeface(Application.regularTypeface);
        binding.text.setTypeface(Application.regularTypeface);

        binding.purchase.setOnClickListener(v -> launchPurchaseFlow());

        popupWindow.showAtLocation(this.binding.toolbar, Gravity.CENTER, 0, 0);
        // The popup's root view gets window layout params only once it has been shown, so the
        // dimming must come after showAtLocation.
        View container = popupWindow.getContentView().getRootView();
        WindowManager manager = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams parameters =
                (WindowManager.LayoutParams) container.getLayoutParams();
        parameters.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Darkens the activity behind the popup by 30 percent.
        parameters.dimAmount = 0.3f;
        manager.updateViewLayout(container, parameters);
    }

    /**
     * Shows the region list in a near full-screen popup anchored at the bottom; a tap on a region
     * comes back through onRegionSelected.
     */
    private void showServerPopup() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        RefreshListBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.popup_select_server, null, false);

        // A list refresh started earlier may still be running, so the spinner replaces the refresh
        // button until it ends.
        if (ServerListTask.running) {
            binding.loading.setVisibility(View.VISIBLE);
            binding.refresh.setVisibility(View.GONE);
        } else {
            binding.loading.setVisibility(View.GONE);
            binding.refresh.setVisibility(View.VISIBLE);
        }

        popupWindow = new PopupWindow(binding.getRoot());
        // Width and height are the screen size minus 100 px, e.g. 980 by 1820 on a 1080 by 1920
        // display.
        popupWindow.setWidth(size.x - 100);
        popupWindow.setHeight(size.y - 100);
        popupWindow.setFocusable(true);

        binding.cancelButton.setTypeface(Application.regularTypeface);
        binding.label.setTypeface(Application.regularTypeface);

        popupWindow.showAtLocation(this.binding.toolbar, Gravity.BOTTOM, 0, 0);
        View container = popupWindow.getContentView().getRootView();
        WindowManager manager = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        WindowManager.LayoutParams parameters =
                (WindowManager.LayoutParams) container.getLayoutParams();
        parameters.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        parameters.dimAmount = 0.3f;
        manager.updateViewLayout(container, parameters);

        binding.cancelButton.setOnClickListener(v -> {
            // Cancelling counts as a gated action with nothing to run after it, so it can still
            // bring up the interstitial.
            runAfterAd(null);
            popupWindow.dismiss();
        });

        // Each tap starts a new list task whose controller updates this popup's binding.
        binding.refresh.setOnClickListener(v ->
                new ServerListTask(new ServerListController(Main.this, binding))
                        .execute());

        binding.list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.list.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        binding.list.addItemDecoration(dividerItemDecoration);
        // The adapter reports the choice to this activity as its OnRegionSelectedListener.
        binding.list.setAdapter(new RegionAdapter(this));
    }

    private void startConnectingAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim);
        // One turn takes 1000 ms, so each of the eight steps below holds for 125 ms; input 0.3
        // gives floor(2.4)/8 = 0.25.
        rotateAnimation.setDuration(1000);
        // Rotate in eight discrete steps.
        rotateAnimation.setInterpolator(input -> (float) Math
                .floor(input * 8) / 8);
        binding.headerImage.setBackground(getResources().getDrawable(
                R.drawable.connect_button_connecting));
        binding.headerImage.startAnimation(rotateAnimation);
    }

    private void connect() {
        // Set before the state change so that updateState's fallback branch keeps showing
        // "connecting" for intermediate states.
        connecting = true;
        updateConnectionState(1);
        if (selectedServer.equals("auto")) {
            selectedServer = RegionAdapter.pickRandomRegion();
        }

        VpnConfigHelper.prepare(this);
        connectTask = new ConfigFetchTask(this,
                new VpnConnectCallback(this));
        // The result is handed to VpnConnectCallback, not returned here.
        connectTask.execute(selectedServer);
    }

    private void stopConnectingAnimation() {
        binding.headerImage.setBackground(getResources().getDrawable(
                R.drawable.connect_button_enabled));
        // Stops the rotation started by startConnectingAnimation and returns the button to its
        // enabled background.
        binding.headerImage.clearAnimation();
    }

    //endregion

    //region Internal view methods

    private void refreshAdsState() {
        // With the flag set, the no-ads item is hidden and the drawer is rebuilt from the
        // seven-item list; otherwise the banner is shown and a new ad is requested.
        if (Application.autoSelectionEnabled) {
            if (menu != null)
                menu.findItem(R.id.no_ads).setVisible(false);
            DrawerAdapter adapter = new DrawerAdapter(this,
                    buildDrawerItems());
            binding.drawerContent.list.setAdapter(adapter);
            binding.adView.setVisibility(View.GONE);
        } else {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private void checkPurchaseResult(Purchase.PurchasesResult result) {
        // Reset first, so a null result or a null purchase list leaves the flag false.
        Application.autoSelectionEnabled = false;
        if (result != null && result.getPurchasesList() != null &&
                SubscriptionChecker.hasMonthlySubscription(result)) {
            Application.autoSelectionEnabled = true;
        }
    }

    // Shows the interstitial on every third action, then runs the action.
    private void runAfterAd(Runnable runnable) {
        // With counts 1 and 2 the runnable runs at once; on 3 the interstitial is shown if ads
        // apply, and the runnable goes to AdCallbackListener instead of running here. A null
        // runnable just advances the count.
        actionCount++;
        if (actionCount % 3 == 0 &&
                interstitialAd.b() &&
                !Application.autoSelectionEnabled) {
            interstitialAd.setAdListener(new AdCallbackListener(this, runnable));
            interstitialAd.show();
        } else if (runnable != null)
            runnable.run();
    }

    //endregion

    //region Self's methods

    void showToastMessage(String message) {
        // Package-private so helper classes of this activity can show a short message.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showToastResource(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    //endregion

    //region Internal methods

    final void updateConnectionState(int state) {
        // Codes: 0 disconnected, 1 connecting, 2 connected. Cases 0 and 1 fall through to the two
        // lines after the switch, which show the button and hide the timer bar; case 2 returns
        // early with the reverse, and unknown codes change nothing.
        switch (state) {
            case 0:
                binding.captionText.setText(R.string.disconnected);
                binding.avatar.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_not_connected));
                stopConnectingAnimation();
                binding.ripplePulse.a();
                // Both controls are disabled only in state 1, so the user cannot start a second
                // connect or open the server list mid-connection.
                binding.ripplePulse.setEnabled(true);
                binding.bottomBar.setEnabled(true);
                break;
            case 1:
                binding.captionText.setText(R.string.connecting);
                startConnectingAnimation();
                binding.ripplePulse.b();
                binding.ripplePulse.setEnabled(false);
                binding.bottomBar.setEnabled(false);
                break;
            case 2:
                binding.captionText.setText(R.string.connected);
                binding.avatar.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_connected));
                stopConnectingAnimation();
                binding.ripplePulse.b();
                binding.ripplePulse.setEnabled(true);
                binding.bottomBar.setEnabled(true);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.headerImage.setVisibility(View.GONE);
                // The progress bar and title text are then fed by TimerReceiver's broadcasts.
                binding.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }

        binding.headerImage.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    public void disconnect() {
        // The view switches to disconnected at once, before the service confirms; updateState
        // later sets vpnConnected from the reported state.
        updateConnectionState(0);

        // Offer the rating dialog at most once a week.
        if (Application.prefs.getLong("rating_last_shown", 0) <
                System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS) {
            rateDialog.b();
            // The timestamp is stored only when the dialog is shown, so the week counts from the
            // last showing. A missing key reads as 0, so the first disconnect always qualifies.
            Application.prefsEditor
                    .putLong("rating_last_shown", System.currentTimeMillis())
                    .apply();
        }

        // INVISIBLE keeps the remaining-time label's space in the layout, unlike GONE.
        binding.titleText.setVisibility(View.INVISIBLE);
        D.e(this);

        // Null while the service is unbound, e.g. right after onResume before the bind completes;
        // the UI has still been reset.
        if (vpnService != null) {
            try {
                vpnService.a(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    //endregion

    //region Interface implementation methods

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Triggered by startConnection in onCreate; it may arrive after onDestroy has dropped the
        // client, hence the null check.
        Log.i("TAG", "onBillingSetupFinished");
        if (billingClient == null || !billingClient.isReady())
            return;

        // Code 0 is success; on any other code the flag keeps its earlier value and the ad state
        // is not refreshed.
        if (responseCode == 0) {
            checkPurchaseResult(billingClient.queryPurchases("subs"));
            refreshAdsState();
        }
    }

    @Override
    public void a(int code, String message) {}

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Every purchase update recomputes the flag from the purchases passed in, so an update
        // without the monthly subscription clears it.
        if (SubscriptionChecker.hasMonthlySubscription(purchases)) {
            Application.autoSelectionEnabled = true;
            // The success toast appears only when the purchase popup was still open.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                showToastResource(R.string.purchase_success);
            }
        } else
            Application.autoSelectionEnabled = false;

        refreshAdsState();
    }

    @Override
    public void onRegionSelected(String code, CharSequence name, Drawable flag) {
        selectedServer = code;
        // "auto" gets the fixed label and icon because it has no region name or flag.
        if (selectedServer.equals("auto")) {
            binding.labelText.setText(getString(R.string.auto_mode));
            binding.iconView.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_thunder));
        } else {
            binding.labelText.setText(name);
            binding.iconView.setImageDrawable(flag);
        }

        // Assumes popupWindow is still the server popup that produced this selection.
        popupWindow.dismiss();
    }

    @Override
    public void p() {}

    @Override
    public void q() {}

    @Override
    public void r() {}

    //endregion

    //region Service callback

    @Override
    public void updateState(String state, String logMessage,
                            int localizedResId, ConnectionStatus level) {
        // Views may only be changed on the main thread, so the work is posted there; when already
        // on it, it runs at once.
        runOnUiThread(() -> {
            int stateValue;
            // These local codes differ from updateConnectionState's: CONNECTED maps to 0 here and
            // to state 2 there.
            switch (state) {
                case "CONNECTED":
                    stateValue = 0;
                    break;
                case "NOPROCESS":
                    stateValue = 1;
                    break;
                case "DISCONNECTED":
                    stateValue = 2;
                    break;
                default:
                    stateValue = -1;
                    break;
            }

            switch (stateValue) {
                case 0: // Connected.
                    connecting = false;
                    // vpnConnected decides whether the main button disconnects or connects, and
                    // onStart uses it to restore the view.
                    Application.vpnConnected = true;
                    updateConnectionState(2);
                    break;
                case 1: // NOPROCESS.
                case 2: // Disconnected.
                    connecting = false;
                    Application.vpnConnected = false;
                    updateConnectionState(0);
                    break;
                default: // Other states
                    // Any other state clears vpnConnected and shows "connecting" only when connect
                    // started it, otherwise the disconnected view.
                    Application.vpnConnected = false;
                    updateConnectionState(connecting ? 1 : 0);
                    break;
            }
        });
    }

    @Override
    public void setConnectedVPN(String uuid) {}

    @Override
    public void onItemClick(final int position) {
        // The whole drawer action runs behind the interstitial gate, so on every third action it
        // starts only after the ad.
        runAfterAd(() -> {
            Intent intent;
            switch (position) {
                // Positions follow the eight-item list from buildDrawerItems.
                case 0:
                    showPurchasePopup();
                    break;
                case 1:
                    intent = new Intent(Main.this, AppsUsing.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(Main.this, Tickets.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(Main.this, Help.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(Main.this, Privacy.class);
                    intent.putExtra("from_main", true);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(Main.this, Share.class);
                    startActivity(intent);
                    break;
                case 6:
                    rateDialog.b();
                    break;
                case 7:
                    intent = new Intent(Main.this, Settings.class);
                    startActivity(intent);
                    break;
            }

            // Closing is posted 200 ms after the action starts.
            binding.drawer.postDelayed(() ->
                    binding.drawer.closeDrawer(Gravity.START), 200);
        });
    }

    @Override
    public void d(final int rating) {
        // Waits 200 ms before acting on the rating; 4 and above opens the store listing, lower
        // values call rateDialog.a().
        new Handler().postDelayed(() -> {
            if (rating >= 4) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" +
                                    getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps" +
                                    "/details?id=" + getPackageName()));
                    startActivity(intent);
                }
            } else
                rateDialog.a();
        }, 200);
    }

    //endregion

    //region Activity overrides

    @Override
    public void finish() {
        super.finish();
        // Cancels a config fetch still running so it does not keep working for a finishing
        // activity.
        if (connectTask != null && !connectTask.isCancelled())
            connectTask.cancel(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is bound first; everything below reaches views through binding.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_main);
        setSupportActionBar(binding.toolbar);

        d.e.a.a_2.a_3 builder = new d.e.a.a_2.a_3();
        builder.d(R.mipmap.ic_launcher);
        builder.a(Arrays.asList(getString(R.string.very_bad),
                getString(R.string.not_good),
                getString(R.string.quite_ok),
                getString(R.string.very_good),
                getString(R.string.excellent)));
        builder.a(0);
        builder.a(getString(R.string.rate_title,
                getString(R.string.app_name)));
        builder.b(R.string.rate_dialog_title);
        builder.f(R.color.orange);
        builder.e(R.color.primary);
        builder.g(android.R.color.white);
        builder.c(android.R.color.white);
        builder.h(R.style.MyDialogFadeAnimation);
        builder.c(false);
        builder.a(true);
        builder.b(true);
        rateDialog = builder.a(this);

        // The flag may still hold its earlier value here; once billing setup finishes,
        // refreshAdsState corrects the ad state.
        if (!Application.autoSelectionEnabled) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd(new AdRequest.Builder().build());
        }
        // Loaded here so runAfterAd can show it on a later action.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new MainAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        BillingClient.Builder billingBuilder = BillingClient
                .newBuilder(this);
        billingBuilder.setListener(this);
        billingClient = billingBuilder.build();
        // Setup is asynchronous; its result arrives in onBillingSetupFinished.
        billingClient.startConnection(this);

        final ActionBar action = getSupportActionBar();
        if (action != null) {
            action.setDisplayHomeAsUpEnabled(true);
            action.setHomeButtonEnabled(true);
            action.setDisplayShowTitleEnabled(false);
        }

        binding.labelText.setTypeface(Application.regularTypeface);
        binding.captionText.setTypeface(Application.regularTypeface);
        binding.titleText.setTypeface(Application.regularTypeface);

        binding.drawerContent.version.setText(getString(R.string.version,
                "3.0.5"));

        // The toggle is created and registered with the drawer only once.
        if (drawerToggle == null) {
            drawerToggle = new MainDrawerToggle(this, this,
                    binding.drawer, this.binding.toolbar,
                    R.string.drawer_open, R.string.drawer_close);
            binding.drawer.addDrawerListener(drawerToggle);
        }

        // Aligns the toolbar indicator with the drawer's current open or closed state.
        drawerToggle.syncState();

        DrawerAdapter adapter = new DrawerAdapter(this, buildDrawerItems());
        binding.drawerContent.list.setAdapter(adapter);
        binding.drawerContent.closeDrawer.setOnClickListener(
                v -> binding.drawer.closeDrawer(Gravity.START));

        if (action != null)
            action.setHomeAsUpIndicator(R.drawable.ic_menu);

        // The app-wide vpnConnected flag decides between disconnect and connect, both behind the
        // interstitial gate.
        binding.ripplePulse.setOnClickListener(v -> runAfterAd(() -> {
            if (Application.vpnConnected)
                disconnect();
            else
                connect();
        }));

        binding.bottomBar.setOnClickListener(
                v -> runAfterAd(this::showServerPopup));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        // Stored so refreshAdsState can hide the no-ads item later.
        this.menu = menu;

        final MenuItem helpItem = menu.findItem(R.id.help);
        helpItem.setActionView(R.layout.help_option_layout);
        helpItem.getActionView().findViewById(R.id.help_button)
                .setOnClickListener(v ->
                        startActivity(new Intent(Main.this, Tickets.class)));
        TextView notifsCountText = helpItem.getActionView()
                .findViewById(R.id.help_notifs_count);

        // With no unread messages the help item is hidden entirely; otherwise the badge shows the
        // count capped at 9, e.g. 14 shows as 9.
        if (unreadCount == 0) {
            notifsCountText.setVisibility(View.GONE);
            helpItem.setVisible(false);
        } else {
            helpItem.setVisible(true);
            notifsCountText.setVisibility(View.VISIBLE);
            notifsCountText.setText(String.valueOf(unreadCount > 9
                    ? 9 : unreadCount));
        }

        if (Application.autoSelectionEnabled)
            menu.findItem(R.id.no_ads).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (billingClient != null) {
            // Nulling the client makes later billing callbacks return early.
            billingClient.endConnection();
            billingClient = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home button first.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.help:
                runAfterAd(() ->
                        startActivity(new Intent(Main.this, Tickets.class)));
                break;
            case R.id.no_ads:
                // Unlike the help item, this opens the popup without going through the
                // interstitial gate.
                showPurchasePopup();
                break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the bind from onResume; onResume binds again on each return.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        VpnStatus.b(this);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(timerReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VpnStatus.a(this);

        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE starts the service if it is not already running; the binder arrives
        // later in VpnServiceConnection.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(timerReceiver,
                new IntentFilter("TIMER_ACTION"));
        // Each resume refetches tickets so the help badge stays current.
        fetchTickets();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // vpnConnected is app-wide state, so a new or restarted activity shows connected or
        // disconnected from it before any service callback arrives.
        updateConnectionState(Application.vpnConnected ? 2 : 0);
    }

    //endregion
}
