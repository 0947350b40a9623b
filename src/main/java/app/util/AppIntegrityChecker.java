/*
 * Decides whether the app may keep running, using the server's version message and device checks.
 * Debuggable builds always pass. Otherwise, an outdated version or a tampered or invalid install
 * shows an update dialog that sends the user to the store. A rooted device or enabled developer
 * options shows a dialog that closes the activity. Both of these cases, and a malformed response,
 * return false.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.dialog.UpdateDialog;

public class AppIntegrityChecker {

    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the installed application's flags, so it reflects how
        // the build was made, not whether a debugger is attached.
        return  (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The context must be an Activity, because both dialogs cast it in order to finish it. The
     * response must hold a data object with versionString, major, minor and fixes. If any of these
     * is missing, control goes to the catch and the method returns false.
     */
    public static boolean checkIntegrity(final Context context, JSONObject response) {
        // If not in debug mode, check run-time integrity
        if (!isDebuggable(context)) {
            try {
                JSONObject data = response.getJSONObject(KeyNames.KEY_DATA);
                final String versionString = data.getString(KeyNames.KEY_VERSION_STRING);
                int major = data.getInt(KeyNames.KEY_MAJOR);
                int minor = data.getInt(KeyNames.KEY_MINOR);
                int fixes = data.getInt(KeyNames.KEY_FIXES);
                VersionChecker checker = new VersionChecker(context);
                DeviceChecker rooted = new DeviceChecker(context);

                if (checker.isOutdated(major, minor, fixes) || rooted.isTampered() || !rooted.isInstallValid()) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread. The update dialog appears 500
                    // ms later, after the method has already returned false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateDialog dialog = new UpdateDialog(context);
                            dialog.show();
                            dialog.showVersion(versionString);
                            dialog.setListener(new UpdateDialog.ButtonListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                    // The store link is the play_store string resource followed by
                                    // the package name.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.play_store) + context.getApplicationContext().getPackageName()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }, 500);
                } else {
                    if (rooted.isRooted() || rooted.hasRootAccess() || rooted.isDeveloperOptionsEnabled()) {
                        PopUpDialog dialog = new PopUpDialog(context);
                        dialog.show();
                        dialog.setMessage("This app does not run on rooted devices and when developer options is enabled.");
                        dialog.setDismissListener(new PopUpDialog.DismissListener() {
                            @Override
                            public void onDismiss(Dialog dialog) {
                                dialog.dismiss();
                                ((Activity) context).finish();
                            }
                        });

                        return false;
                    }
                    return true;
                }
            } catch (JSONException e) {
                // Ignore
            }
        } else {
            return true;
        }

        return false;
    }
}
