/*
 * Holds an app's display name, package name and icon together with a mutable selection flag, as a
 * plain data holder.
 */
package com.solbevo.vpn.free.pojo;

import android.graphics.drawable.Drawable;

public class AppEntry {

    private Drawable icon;

    private String name;

    private String packageName;

    private boolean selected;

    public AppEntry(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;

        // New entries start selected, so every app counts as chosen until setSelected(false) is
        // called.
        selected = true;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }
}
