// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): its status-listener set-up.
package de.blinkt.openvpn.core;

import android.content.Context;

/** Keeps the application context for the engine. */
public class H {
    static Context appContext;

    /** Called from Application.onCreate with the application context. */
    public void a(Context context) {
        appContext = context;
    }
}
