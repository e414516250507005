/*
 * Turns each TIMER_ACTION broadcast's remaining milliseconds into Main's progress bar and time
 * label.
 */
package com.solbevo.vpn.free.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.solbevo.vpn.free.R;

import java.util.Locale;

class TimerReceiver extends BroadcastReceiver {
    final Main mainActivity;

    TimerReceiver(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long timeLeft = intent.getLongExtra("timer_left", 0);
        mainActivity.binding.progressBar
                .setProgress((int) (100 * timeLeft / DateUtils.HOUR_IN_MILLIS));
        // 1,800,000 ms gives 1800 s, shown as 00:30:00; a missing extra shows 00:00:00.
        int secs = (int) timeLeft / 1000;
        int hours = secs / 3600;
        int minutes = secs % 3600 / 60;
        int seconds = secs % 60;
        String remaining =
                String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        hours, minutes, seconds);
        mainActivity.binding.titleText.setText(mainActivity
                .getString(R.string.time_remaining, remaining));
    }
}
