/*
 * Two shared delay values; LONG_DELAY is fixed at three times SHORT_DELAY, which is 300, when the
 * class loads.
 */
package app.util;

public class TimingConstants {
    public static int SHORT_DELAY = 100;

    public static int LONG_DELAY = SHORT_DELAY * 3;
}
