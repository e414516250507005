/*
 * Tracks whether the device has a connected network from connectivity broadcasts and passes each
 * result to registered listeners. The last known state is kept, so a listener added later is told
 * that state at once.
 */
package com.solbevo.vpn.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class ConnectivityReceiver extends BroadcastReceiver {
    protected Set<ConnectivityListener> listeners = new HashSet<ConnectivityListener>();
    /**
     * Null means no broadcast has been handled yet, and while it is null no listener is called.
     */
    protected Boolean isConnected = null;

    private void notifyListeners() {
        for (ConnectivityListener connectivityListener : listeners) {
            notifyListener(connectivityListener);
        }
    }

    private void notifyListener(ConnectivityListener connectivityListener) {
        if (isConnected != null && connectivityListener != null) {
            if (isConnected) {
                connectivityListener.onConnected();
            } else {
                connectivityListener.onDisconnected();
            }
        }
    }


    /**
     * Adding a listener that is already in the set does not duplicate it, but the listener still
     * receives the current state again.
     */
    public void addListener(ConnectivityListener connectivityListener) {
        this.listeners.add(connectivityListener);
        notifyListener(connectivityListener);
    }


    public void removeListener(ConnectivityListener connectivityListener) {
        this.listeners.remove(connectivityListener);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // If neither test matches, isConnected keeps its previous value and listeners are notified
        // with that value again.
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            isConnected = false;
        }

        notifyListeners();
    }

    public interface ConnectivityListener {
        void onConnected();

        void onDisconnected();
    }
}
