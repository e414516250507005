// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): the VPN service. It opens no
// tunnel; it only tracks the session, reports its state and counts down a free session's hour.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Starts a session on onStartCommand and ends it when a bound client calls a(boolean) or, for a
 * free session, when its hour runs out. A free session broadcasts "TIMER_ACTION" with the
 * milliseconds left ("timer_left") every second.
 */
public class OpenVPNService extends Service {
    private static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    private static final String EXTRA_UUID = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final long FREE_SESSION_MS = 3600000;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean a(boolean replaceConnection) {
            return endSession("NOPROCESS");
        }
    };
    private boolean running;
    private long sessionStart;

    @Override
    public IBinder onBind(Intent intent) {
        // Other actions get null here; the engine's service, a VpnService, returns the platform
        // binder instead.
        return START_SERVICE.equals(intent.getAction()) ? binder : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handler.removeCallbacks(tick);
            running = true;
            D.connectedUuid = intent.getStringExtra(EXTRA_UUID);
            // Connected is reported at once, with no connecting states in between, unlike the
            // engine.
            VpnStatus.updateState("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
            if (!intent.getBooleanExtra("is_purchased", false)) {
                sessionStart = SystemClock.elapsedRealtime();
                tick();
            }
        }
        // The service is not restarted after being killed, whereas the engine's service returns
        // START_STICKY.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /** Sends the time left and ends the session when it reaches zero. */
    private void tick() {
        long left = Math.max(0, FREE_SESSION_MS - (SystemClock.elapsedRealtime() - sessionStart));
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("TIMER_ACTION").putExtra("timer_left", left));
        if (left == 0) {
            endSession("DISCONNECTED");
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    /** Ends a running session and reports the state; returns whether a session was running. */
    private boolean endSession(String state) {
        handler.removeCallbacks(tick);
        if (!running) {
            return false;
        }
        running = false;
        D.connectedUuid = null;
        VpnStatus.updateState(state, ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
        return true;
    }
}
