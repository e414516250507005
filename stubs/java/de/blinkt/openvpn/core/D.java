// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): the profile manager, which
// keeps imported profiles in memory.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the imported profiles by name and the UUID of the connected one. */
public class D {
    private static D instance;
    /** UUID of the profile OpenVPNService has connected, or null. */
    static volatile String connectedUuid;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    private D() {
    }

    /** The single profile manager. */
    public static synchronized D b(Context context) {
        if (instance == null) {
            // Profiles live only in memory here and vanish with the process, whereas the engine's
            // manager saves them to app storage.
            instance = new D();
        }
        return instance;
    }

    /** The profile with this name, or null. */
    public synchronized VpnProfile a(String name) {
        return profiles.get(name);
    }

    /** The profile with this UUID string, or null. */
    public synchronized VpnProfile get(String uuid) {
        for (VpnProfile profile : profiles.values()) {
            if (profile.g().toString().equals(uuid)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Imports an OpenVPN client config under the name, replacing any profile of that name. The
     * config must hold a "remote" line.
     */
    public synchronized VpnProfile importProfile(String name, String config) throws IOException {
        boolean hasRemote = false;
        // Only the presence of a remote line is checked; the engine's config parser reads and
        // validates the whole config.
        for (String line : config.split("\r?\n")) {
            if (line.trim().startsWith("remote ")) {
                hasRemote = true;
            }
        }
        if (!hasRemote) {
            throw new IOException("no remote in config");
        }
        VpnProfile profile = new VpnProfile(name, config);
        profiles.put(name, profile);
        return profile;
    }

    /** Removes all profiles. */
    public synchronized void clear() {
        profiles.clear();
    }

    /** Marks that no profile is connected any longer. */
    public static void e(Context context) {
        connectedUuid = null;
    }
}
