/*
 * Keeps one install-wide identifier in the default SharedPreferences under the key deviceUuid.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public class DeviceUtils {

    /**
     * A random UUID made on the first call and stored, so every later run of this install gets
     * the same one.
     */
    public static String getDeviceUuid(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString("deviceUuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned; clearing app
            // data produces a new one.
            preferences.edit().putString("deviceUuid", uuid).commit();
        }
        return uuid;
    }
}
