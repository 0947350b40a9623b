/*
 * OkHttp WebSocketListener that keeps the socket once it opens, sends events serialized by Gson,
 * and passes incoming JSON text to a single SocketMessageListener. onOpen must run before
 * sendEvent can write anything, because socket stays null until then. Incoming text is parsed as a
 * JSON object, logged, and routed by its event field through a chain of case-insensitive
 * comparisons with SocketEventType names. Three events are unwrapped or filtered, and the rest
 * hand over the whole object. Connection failures and failed sends both reach the same listener
 * through onEventFailed.
 */
package app.socket;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import app.util.KeyNames;

import app.socket.model.SocketEventType;
import org.json.JSONException;
import org.json.JSONObject;

import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.model.SocketEvent;

public class SocketListener extends WebSocketListener {

    /**
     * Assigned only in onOpen, so sendEvent treats null as not yet connected and reports the event
     * as failed.
     */
    private WebSocket socket;
    private Gson gson;
    /**
     * Null until setListener is called. Every callback checks it, so messages that arrive before
     * then are logged but not delivered.
     */
    private SocketMessageListener listener;

    public SocketListener(Context context) {
        AppController.getInstance();
        gson = new Gson();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // A connection failure is reported as a failed DISCONNECTED event through onEventFailed,
        // not through onMessage.
        if (listener != null) {
            listener.onEventFailed(SocketEventType.DISCONNECTED.name());
        }
    }

    /**
     * Logs text longer than 4000 characters in 4000-character slices, and does not log shorter
     * text here. For 9000 characters chunkCount is 2, giving slices 0 to 4000, 4000 to 8000 and
     * 8000 to 9000.
     */
    private void logLongMessage(String text) {
        if (text.length() > 4000) {
            int chunkCount = text.length() / 4000;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = 4000 * (i + 1);
                String sub;
                // The last slice runs to the end of the text rather than to max, because max would
                // be past the end and make substring throw.
                if (max >= text.length()) {
                    sub = text.substring(4000 * i);
                } else {
                    sub = text.substring(4000 * i, max);
                }
                Log.d("KWEEZ_PH - WebsocketListener", sub);
            }
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);

        // Any JSONException ends handling silently, so the listener gets nothing for that message.
        // This covers text that is not a JSON object and a missing or mistyped field read below.
        try {
            JSONObject response = new JSONObject(text);
            final String event;

            Log.d("KWEEZ_PH - WebsocketListener", "onMessage - " + response.toString());
            logLongMessage(response.toString());

            // Without an event field, the whole object goes to the listener with a null event
            // name.
            if (response.has(KeyNames.KEY_EVENT)) {
                event = response.getString(KeyNames.KEY_EVENT);
                // Names match case-insensitively, so "welcome" and "WELCOME" are the same event. A
                // name that matches none of the branches is dropped without any callback.
                if (event.equalsIgnoreCase(SocketEventType.WELCOME.name())) {
                    // WELCOME and VERSION are delivered only when status is true. A false status
                    // is dropped silently, and a missing status throws into the catch below.
                    boolean status = response.getBoolean(KeyNames.KEY_STATUS);
                    if (status) {
                        if (listener != null) {
                            // WELCOME hands over only the nested data object, while VERSION and
                            // most other events pass the whole response.
                            listener.onMessage(event, response.getJSONObject(KeyNames.KEY_DATA));
                        }
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.VERSION.name())) {
                    boolean status = response.getBoolean(KeyNames.KEY_STATUS);
                    if (status) {
                        if (listener != null) {
                            listener.onMessage(event, response);
                        }
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.CHECK_MOBILE_NUMBER.name())) {
                    if (listener != null) {
                        // CHECK_MOBILE_NUMBER also passes the nested data object and has no status
                        // check. A missing data field is caught, and the message is dropped.
                        listener.onMessage(event, response.getJSONObject(KeyNames.KEY_DATA));
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.VERIFY_PINCODE.name())) {
                    // From this branch on, each event passes the full response, event field
                    // included, so the listener reads the data field itself.
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.JOIN.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.TOPICS.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.MARKETPLACE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.INVITE_CHALLENGE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.QUESTION.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.ANSWER_CHALLENGE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.CORRECT_ANSWER.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.QUIZ_RESULT.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.NOTIFICATIONS.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.ACCEPT_CHALLENGE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.DECLINE_CHALLENGE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.EVENT_SCHEDULE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.JOIN_MULTIPLAYER.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.START_GAME.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.MULTIPLAYER_QUESTION.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.MULTIPLAYER_USER_ANSWER.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.MULTIPLAYER_ANSWER.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.MULTIPLAYER_RESULT.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.REDEEM_LIVES.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.MULTIPLAYER_USERS.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.LEADERBOARD.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.RANKING.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.PURCHASE.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.REFERRAL.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.ANNOUNCEMENTS.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.PROMOS.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.GOOGLE_PLAY_BILLING.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                } else if (event.equalsIgnoreCase(SocketEventType.PROMO_REGISTRATION.name())) {
                    if (listener != null) {
                        listener.onMessage(event, response);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onMessage(null, response);
                }
            }
        } catch (JSONException e) {
            // Ignore
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames go no further than the base call, so only text frames reach the listener.
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // Overwritten on each open, so after a reconnect through this listener, sends go to the
        // newest socket.
        this.socket = webSocket;
    }

    /**
     * Sends one event. With no stored socket, or when send returns false, the listener, if set,
     * gets onEventFailed with the event name.
     */
    public void sendEvent(SocketEventType eventName, Object data) {
        if (socket != null) {
            // Gson turns the SocketEvent wrapper, holding the event type and data, into the JSON
            // text sent as one text frame.
            String jsonString = gson.toJson(new SocketEvent(eventName, data));
            // Only the event name is logged; the payload may hold PIN codes
            Log.e("KWEEZ_PH - WebsocketListener", "Sending to server " + eventName.name());
            // OkHttp's send returns false when the socket is closing or closed, or when its
            // outgoing queue is full. In that case control falls through to the failure report
            // below.
            if (socket.send(jsonString)) {
                return;
            }
        }
        if (listener != null) {
            listener.onEventFailed(eventName.name());
        }
    }

    public void setListener(SocketMessageListener listener) {
        // Replaces any earlier listener, so only one receives messages at a time, and passing null
        // stops delivery.
        this.listener = listener;
    }
}
