package com.solbevo.vpn.free.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.solbevo.vpn.free.R;

public class NotificationHelper {

    /**
     * Creates the <code>NotificationChannel</code> for showing VPN notification status.
     *
     * @param context A context to get resource strings from and the notification manager
     */
    public static void createChannel(Context context) {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.vpn_channel_name);
            String channelDescription = context.getString(R.string.vpn_channel_description);

            // The id "vpn_status" must match the one used when posting VPN notifications. Calling
            // this again with the same id updates the name and description.
            NotificationChannel channel = new NotificationChannel("vpn_status", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDescription);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
