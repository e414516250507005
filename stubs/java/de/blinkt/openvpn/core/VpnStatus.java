// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): the status hub that tells
// listeners about connection state changes.
package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the last reported state and the listeners that want to hear about changes. */
public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> listeners =
            new CopyOnWriteArrayList<>();
    private static String lastState;
    private static ConnectionStatus lastLevel;

    /** Receives every state change, e.g. "CONNECTED", "NOPROCESS" or "DISCONNECTED". */
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId,
                ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    private VpnStatus() {
    }

    /** Adds a listener and, if a state was reported before, tells it that state at once. */
    public static void a(StateListener listener) {
        String state;
        ConnectionStatus level;
        synchronized (VpnStatus.class) {
            listeners.addIfAbsent(listener);
            state = lastState;
            level = lastLevel;
        }
        if (state != null) {
            // The log message is always empty and the resource id always 0 in this stub, whereas
            // OpenVPN for Android's VpnStatus passes listeners the stored message and resource id
            // of the last state.
            listener.updateState(state, "", 0, level);
        }
    }

    /** Removes a listener. */
    public static void b(StateListener listener) {
        listeners.remove(listener);
    }

    /** Records the state as the last one and tells every listener. */
    public static void updateState(String state, ConnectionStatus level) {
        synchronized (VpnStatus.class) {
            lastState = state;
            lastLevel = level;
        }
        // The list is copy-on-write, so the loop runs over a snapshot even if a listener
        // unregisters while being told.
        for (StateListener listener : listeners) {
            listener.updateState(state, "", 0, level);
        }
    }
}
