/*
 * Maps the screen's density bucket to a default text size in dp, kept in a static field.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 *
 * Picks a default text size for the screen density
 */

public class DensityHelper {
    /**
     * Static and set only by the constructor. getDefaultTextSizeDp returns 0 until an instance is
     * built, and the most recently built instance decides the value for all callers.
     */
    private static float defaultTextSizeDp;

    public DensityHelper(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        // LDPI
        if(density == DisplayMetrics.DENSITY_LOW) {
            defaultTextSizeDp = 20;
        }
        // MDPI
        else if(density == DisplayMetrics.DENSITY_MEDIUM){
            defaultTextSizeDp = 20;
        }
        // HDPI
        else if(density == DisplayMetrics.DENSITY_HIGH){
            defaultTextSizeDp = 18;
        }
        // XHDPI
        else if(density == DisplayMetrics.DENSITY_XHIGH){
            defaultTextSizeDp = 25;
        }
        // XXHDPI
        else if(density == DisplayMetrics.DENSITY_XXHIGH){
            defaultTextSizeDp = 28;
        } else {
            // Any density that is not one of the five exact constants above, including in-between
            // values, gets 32.
            defaultTextSizeDp = 32;
        }

    }

    public static float getDefaultTextSizeDp() {
        return defaultTextSizeDp;
    }
}
