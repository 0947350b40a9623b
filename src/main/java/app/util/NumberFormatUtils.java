/*
 * Groups digits in threes with the default locale's separator. In an English locale, 1234567 gives
 * "1,234,567" and -1500 gives "-1,500".
 */
package app.util;

import java.text.DecimalFormat;

/**
 * Formats numbers with thousands separators
 */

public class NumberFormatUtils {

    public static String formatWithCommas(int number) {
        DecimalFormat myFormatter = new DecimalFormat("#,###,###");
        return myFormatter.format(number);
    }
}
