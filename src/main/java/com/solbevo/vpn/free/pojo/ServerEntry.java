/*
 * Pairs a server's display name with its address and a mutable selection flag.
 */
package com.solbevo.vpn.free.pojo;

public class ServerEntry {

    private String address;

    private String name;

    private boolean selected;

    /**
     * The selected flag is not set here, so it starts false.
     */
    public ServerEntry(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
