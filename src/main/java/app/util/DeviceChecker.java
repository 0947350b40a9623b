/*
 * Groups independent yes-or-no device checks: signing certificate present, installer package, su
 * binaries on fixed paths or on the shell PATH, and the developer-options setting. Nothing is
 * cached, so each call reads the system again and reflects the device's current state.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceChecker {

    /**
     * A path counts as soon as a file exists there; it need not be executable.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
            "/su/bin/su", "/vendor/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
    private Context context;

    public DeviceChecker(Context context) {
        this.context = context;
    }

    /**
     * The code names no expected certificate hash, so only a missing signing certificate counts as
     * tampering.
     */
    public boolean isTampered() {
        return SignatureUtils.getSignatureHash(context) == null;
    }

    /**
     * Valid only when installed from the Play Store.
     */
    public boolean isInstallValid() {
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    public boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the device's shell finds an su binary on its PATH.
     */
    public boolean hasRootAccess() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/sh", "-c", "which su"});
            // When su is absent, which prints nothing, so readLine returns null and the answer is
            // false; a failed exec also yields false.
            return new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isDeveloperOptionsEnabled() {
        // The default is 0, so a device that never had the setting reads as disabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }
}
