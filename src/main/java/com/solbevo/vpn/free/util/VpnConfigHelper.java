/*
 * Offers one static step, prepare, which clears what D.b holds for the context before a fresh
 * config fetch.
 */
package com.solbevo.vpn.free.util;

import android.content.Context;

import de.blinkt.openvpn.core.D;

public class VpnConfigHelper {

    /**
     * Readies the VPN engine for a new connect: the profiles of earlier fetches are dropped, so
     * the fetch that follows imports the region's config afresh.
     */
    public static void prepare(Context context) {
        D.b(context).clear();
    }
}
