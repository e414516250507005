// Stand-in for the OpenVPN for Android engine (de.blinkt.openvpn): the binder interface that
// OpenVPNService hands to bound clients. It is local only; there is no cross-process proxy.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Control interface of the running VPN service. */
public interface IOpenVPNServiceInternal extends IInterface {

    /** Stops the running session; returns whether one was running. */
    boolean a(boolean replaceConnection) throws RemoteException;

    /** Base of the service's binder, which is also the interface itself. */
    abstract static class Stub extends Binder implements IOpenVPNServiceInternal {

        /** The interface behind a binder: null for null, the binder itself when it is one. */
        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            if (binder instanceof IOpenVPNServiceInternal) {
                return (IOpenVPNServiceInternal) binder;
            }
            // A binder from another process gives null here, where AIDL's generated asInterface
            // returns a proxy.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
