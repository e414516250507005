// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): the activity that starts a
// profile. It asks for no VPN permission; it starts OpenVPNService for a known profile.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

/** Starts OpenVPNService for the profile whose UUID the intent carries, then finishes. */
public class LaunchVPN extends Activity {
    private static final String EXTRA_UUID = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final String EXTRA_PURCHASED = "is_purchased";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra(EXTRA_UUID);
        boolean purchased = getIntent().getBooleanExtra(EXTRA_PURCHASED, false);
        if (uuid != null && D.b(this).get(uuid) != null) {
            startService(new Intent(this, OpenVPNService.class)
                    .putExtra(EXTRA_UUID, uuid)
                    .putExtra(EXTRA_PURCHASED, purchased));
        } else {
            // An unknown profile never connects.
            VpnStatus.updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        finish();
    }
}
