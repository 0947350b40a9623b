/*
 * Reads the maintenance flag from a server response, and shows a dialog that closes the app's
 * activities once it is dismissed.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.dialog.MaintenanceDialog;

/**
 * Shows the user a maintenance dialog if the backend says so
 */

public class MaintenanceUtils {

    /**
     * The context must be an Activity. On dismiss, finishAffinity closes it and every activity
     * below it in the task that shares its affinity.
     */
    public static void showMaintenanceDialog(final Context context) {
        MaintenanceDialog dialog = new MaintenanceDialog(context);
        dialog.show();
        dialog.setDismissListener(new MaintenanceDialog.DismissListener() {
            @Override
            public void onDismiss(Dialog dialog) {
                dialog.dismiss();
                ((Activity) context).finishAffinity();
            }
        });
    }

    /**
     * Returns false, not an error, when data or its maintenance field is missing or is not a
     * boolean.
     */
    public static boolean isMaintenanceMode(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject(KeyNames.KEY_DATA);
            if (data.getBoolean(KeyNames.KEY_MAINTENANCE)) {
                return true;
            }
        } catch (JSONException e) {
            // Ignore
        }

        return false;
    }
}
