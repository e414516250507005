package com.solbevo.vpn.free.util;

import android.content.res.Resources;

import com.solbevo.vpn.free.R;

public class TrafficFormatter {

    /**
     * Formats speed in bit/s or traffic volume in bytes.
     *
     * @param value      either speed in bytes/s or traffic volume in bytes
     * @param forSpeed   if true: format value as bit/s, otherwise as bytes
     * @param resources  <code>Resources</code> from a context to get resource strings
     * @return a string with representation of speed or traffic volume in an appropriate unit
     */
    public static String formatTraffic(long value, boolean forSpeed, Resources resources) {
        // Speed uses decimal steps on bits, while volume uses binary steps on bytes.
        int base = forSpeed ? 1000 : 1024;
        double valueD = forSpeed ? (8 * value) : value;
        // For zero input the log is -Infinity, and for negative input it is NaN. Both are clamped
        // to index 0 below.
        int index = (int) (Math.log(valueD) / Math.log(base));
        // Caps the unit at giga, so 2 TiB of traffic shows as 2048 in the gigabyte unit.
        index = Math.max(0, Math.min(index, 3));
        // Examples: speed 1500 B/s gives 12000 bit/s, which is index 1 and shows as 12.0 kbit/s. A
        // volume of 1536 bytes is index 1 and shows as 1.5 kB.
        float scaledValue = (float) (valueD / Math.pow(base, index));

        if (forSpeed) {
            switch (index) {
                case 0: {
                    return resources.getString(R.string.bits_per_second, scaledValue);
                }
                case 1: {
                    return resources.getString(R.string.kbits_per_second, scaledValue);
                }
                case 2: {
                    return resources.getString(R.string.mbits_per_second, scaledValue);
                }
                default: {
                    return resources.getString(R.string.gbits_per_second, scaledValue);
                }
            }
        } else {
            switch (index) {
                case 0: {
                    return resources.getString(R.string.volume_byte, scaledValue);
                }
                case 1: {
                    return resources.getString(R.string.volume_kbyte, scaledValue);
                }
                case 2: {
                    return resources.getString(R.string.volume_mbyte, scaledValue);
                }
                default: {
                    return resources.getString(R.string.volume_gbyte, scaledValue);
                }
            }
        }
    }
}
