/*
 * Turns a plain HTTP status request into the same SocketMessageListener callbacks that socket
 * events use, so callers handle it like any other event. The request goes through AppController's
 * AppListService, and results are reported under the name of the SocketEventType passed in.
 */
package app.network;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.SocketMessageListener;
import app.socket.model.SocketEventType;

import ph.fenvizo.kweez.application.AppController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the server status, which does not come over the socket.
 */
public class AppRemoteService {

    private AppController app;

    public AppRemoteService(AppController app) {
        this.app = app;
    }

    /**
     * Fetches the status once and hands it to listener on the main thread (Retrofit's callback
     * thread on Android) as onMessage(event, {"data":{"maintenance":...}}); a failed fetch or an
     * unreadable answer reaches it as onEventFailed(event). params is unused.
     */
    public void subscribe(final SocketEventType event, Object params, final SocketMessageListener listener) {
        app.getListService().getServerStatus().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The Gson object is turned into text and parsed again as the org.json type
                    // the listener takes. A missing body becomes the text "null", which fails
                    // parsing and so ends in onEventFailed.
                    listener.onMessage(event.name(), new JSONObject(String.valueOf(response.body())));
                } catch (JSONException e) {
                    listener.onEventFailed(event.name());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.onEventFailed(event.name());
            }
        });
    }
}
