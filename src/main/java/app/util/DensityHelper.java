package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 *
 * Picks a default margin value for the screen density
 */

public class DensityHelper {
    /**
     * Static but set by the constructor: 0 until the first instance exists, and the last instance
     * built decides the value.
     */
    private static float defaultMarginDp;

    public DensityHelper(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        // LDPI
        if(density == DisplayMetrics.DENSITY_LOW) {
            defaultMarginDp = 20;
        }
        // MDPI
        else if(density == DisplayMetrics.DENSITY_MEDIUM){
            defaultMarginDp = 20;
        }
        // HDPI
        else if(density == DisplayMetrics.DENSITY_HIGH){
            defaultMarginDp = 18;
        }
        // XHDPI
        else if(density == DisplayMetrics.DENSITY_XHIGH){
            defaultMarginDp = 25;
        }
        // XXHDPI
        else if(density == DisplayMetrics.DENSITY_XXHIGH){
            defaultMarginDp = 28;
        } else {
            // Any density not matched exactly above, including values between buckets, gets 32.
            defaultMarginDp = 32;
        }

    }

    public static float getDefaultMarginDp() {
        return defaultMarginDp;
    }
}
