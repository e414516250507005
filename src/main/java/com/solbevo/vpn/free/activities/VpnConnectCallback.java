/*
 * Handles ConfigFetchTask's result for Main: a ready profile starts LaunchVPN, and a failure
 * resets Main's connection state and shows the error.
 */
package com.solbevo.vpn.free.activities;

import android.content.Intent;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.util.ConfigFetchTask;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.D;

/**
 * Launches the VPN with the selected profile, or reports an initialization failure
 */
class VpnConnectCallback implements ConfigFetchTask.VpnConnectListener {
	/*
	Reference to the Main activity
	 */
	final Main main;

	VpnConnectCallback(Main main) {
		this.main = main;
	}

	@Override
	public void onVpnProfileReady() {
		Intent intent = new Intent(main.getApplicationContext(), LaunchVPN.class);
		// The extra holds the string form of the value reached from main.selectedServer through
		// the D chain, so selectedServer must be set before this callback runs.
		intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", D.b(main).a(main.selectedServer).g().toString());
		intent.putExtra("is_purchased", Application.autoSelectionEnabled);
		intent.setAction(Intent.ACTION_MAIN);
		main.startActivity(intent);
	}

	@Override
	public void onVpnInitFailed(String errorMessage) {
		main.updateConnectionState(0);
		// The error text is appended right after init_fail's text, with no separator added here.
		main.showToastMessage(main.getString(R.string.init_fail)
				+ errorMessage);
	}
}
