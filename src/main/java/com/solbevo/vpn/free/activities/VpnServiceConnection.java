/*
 * Passes the bound OpenVPN service's binder to Main as an IOpenVPNServiceInternal proxy. It clears
 * the proxy when the connection to the service is lost, so Main.disconnect sees null.
 */
package com.solbevo.vpn.free.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;

class VpnServiceConnection implements ServiceConnection {
    final Main mainActivity;

    VpnServiceConnection(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        mainActivity.vpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        mainActivity.vpnService = null;
    }
}
