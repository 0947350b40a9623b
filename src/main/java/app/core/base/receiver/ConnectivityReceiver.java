/*
 * Answers each connectivity broadcast by asking ConnectivityManager whether the active network is
 * connected, and passes that answer to the one static listener. Setting the listener replaces any
 * earlier one, and broadcasts that arrive while it is null are dropped.
 */
package app.core.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ph.fenvizo.kweez.application.AppController;

/**
 * Tells the listener set through AppController.setNetworkListener whether the device is connected
 * each time connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as disconnected.
        return network != null && network.isConnected();
    }

    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }
}
