/*
 * Sets up process-wide state when the app starts. It initialises the ads, push and notification
 * libraries, creates notification channels on Android 8.0 and later, and loads shared preferences
 * and fonts into static fields. Adapters and screens read these statics directly (prefs,
 * prefsEditor, the two typefaces, autoSelectionEnabled), so they can only be used after onCreate
 * has run. instanceId is filled in later by an asynchronous callback and stays null until that
 * callback arrives.
 */
package com.solbevo.vpn.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OneSignal;
import com.solbevo.vpn.free.util.NotificationHelper;

import de.blinkt.openvpn.core.A;
import de.blinkt.openvpn.core.H;

public class Application extends MultiDexApplication {
    public static SharedPreferences prefs;
    /**
     * One editor is shared by every caller, so pending puts from any caller are written by
     * whichever caller next calls apply().
     */
    public static SharedPreferences.Editor prefsEditor;
    public static Typeface regularTypeface, boldTypeface;
    /**
     * vpnConnected and autoSelectionEnabled are not set in this class. storageGranted is read once
     * at startup and is not refreshed if the permission changes later.
     */
    public static boolean vpnConnected, autoSelectionEnabled, storageGranted;
    public static String instanceId;

    /**
     * Notification channels need API 26, and onCreate only calls this method on that level or
     * above. The ids passed here are what a notification must name to appear under each channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannels() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Background message
        CharSequence name = getString(R.string.channel_name_background);

        // The background channel uses minimum importance and has lights disabled, so its
        // notifications stay quiet.
        NotificationChannel mChannel = new NotificationChannel("vpn_bg", name,
                NotificationManager.IMPORTANCE_MIN);

        mChannel.setDescription(getString(R.string.channel_description_background));
        mChannel.enableLights(false);
        mChannel.setLightColor(Color.DKGRAY);
        notificationManager.createNotificationChannel(mChannel);

        // Connection status change messages
        name = getString(R.string.channel_name_status);

        mChannel = new NotificationChannel("openvpn_newstat", name,
                NotificationManager.IMPORTANCE_DEFAULT);

        mChannel.setDescription(getString(R.string.channel_description_status));
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        notificationManager.createNotificationChannel(mChannel);

        CharSequence channelName = getString(R.string.auto_disconnect_warning);
        String description = getString(R.string.auto_disconnect_warning_description);

        NotificationChannel channel = new NotificationChannel("auto_disconnect_warning", channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);

        notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

    }

    /**
     * CommitPrefEdits is suppressed because the editor from prefs.edit() is stored in a field
     * rather than committed in this method.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        NotificationHelper.createChannel(this);

        storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        // prefs must be loaded before the push builder below reads show_notification. That setting
        // defaults to true, which shows in-focus messages as notifications.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        final OneSignal.Builder osInitBuilder = OneSignal.startInit(this);
        osInitBuilder.inFocusDisplaying(prefs.getBoolean("show_notification", true) ? OneSignal.OSInFocusDisplayOption.Notification : OneSignal.OSInFocusDisplayOption.None);
        osInitBuilder.a(true);
        osInitBuilder.init();
        A.b();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannels();

        new H().a(getApplicationContext());

        // The lookup runs asynchronously. Until the listener fires, instanceId stays null, and a
        // failed lookup leaves it null.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> instanceId = result.getId());

        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/din_arabic_regular.otf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/din_arabic_bold.otf");

        // A stored 0 (the default when the key is absent) means no time has been recorded yet, so
        // the first launch stamps the current time and later launches leave it unchanged.
        if (prefs.getLong("rating_last_shown", 0) == 0)
            prefsEditor.putLong("rating_last_shown", System.currentTimeMillis()).apply();
    }
}
