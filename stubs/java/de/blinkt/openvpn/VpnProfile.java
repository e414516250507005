// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): one imported VPN profile.
package de.blinkt.openvpn;

import java.util.UUID;

/** A named OpenVPN client config with its own random UUID. */
public class VpnProfile {
    public final String name;
    public final String config;
    private final UUID uuid = UUID.randomUUID();

    public VpnProfile(String name, String config) {
        this.name = name;
        this.config = config;
    }

    /** The profile's UUID. */
    public UUID g() {
        return uuid;
    }
}
