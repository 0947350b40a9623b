/*
 * Receives each routed server message from SocketListener, plus the name of any event that failed.
 */
package app.socket;

import org.json.JSONObject;

public interface SocketMessageListener {
    void onMessage(String event, JSONObject data);
    void onEventFailed(String event);
}
