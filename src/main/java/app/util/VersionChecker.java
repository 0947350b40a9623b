/*
 * Decides whether the installed app is older than the version the caller passes in, comparing the
 * parts in order and stopping at the first one that differs.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionChecker {

    private Context context;

    public VersionChecker(Context context) {
        this.context = context;
    }

    /**
     * Compares the installed versionName, read as major.minor.fixes, with the server's version.
     * An unreadable versionName counts as outdated.
     */
    public boolean isOutdated(int major, int minor, int fixes) {
        try {
            String[] installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.split("\\.");
            int[] server = {major, minor, fixes};
            for (int i = 0; i < server.length; i++) {
                // Missing parts count as 0 and extra installed parts are ignored. Installed 1.2
                // against 1.2.1 compares 0 with 1 at fixes and is outdated; installed 1.10 against
                // 1.9.0 is newer.
                int part = i < installed.length ? Integer.parseInt(installed[i]) : 0;
                if (part != server[i]) {
                    return part < server[i];
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return true;
        }
    }
}
