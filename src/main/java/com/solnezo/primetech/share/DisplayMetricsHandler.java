/*
 * Reads the full screen width in pixels from system display metrics, without a Context.
 */
package com.solnezo.primetech.share;

import android.content.res.Resources;

public class DisplayMetricsHandler {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
