// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): the connection levels it
// reports.
package de.blinkt.openvpn.core;

/** Coarse connection level that accompanies each reported state. */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    /**
     * Only three levels exist here; the engine also defines LEVEL_AUTH_FAILED and others.
     */
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET
}
