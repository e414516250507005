// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): its start-up hook.
package de.blinkt.openvpn.core;

/** Engine start-up hook called from Application.onCreate. */
public class A {
    /** The stand-in has no native engine, so there is nothing to set up. */
    public static void b() {
    }
}
