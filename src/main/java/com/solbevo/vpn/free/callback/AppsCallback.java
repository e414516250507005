/*
 * Callback interface that receives the loaded list of AppEntry objects in one call.
 */
package com.solbevo.vpn.free.callback;

import com.solbevo.vpn.free.pojo.AppEntry;

import java.util.List;

public interface AppsCallback {

    void onAppsLoaded(List<AppEntry> apps);
}
