package app.util;

/**
 * Divides a value by five
 */

public class ScaleUtils {

    /**
     * Integer division truncates toward zero: 14 gives 2, -14 gives -2.
     */
    public static int scaleDown(int value) {
        return value / 5;
    }
}
