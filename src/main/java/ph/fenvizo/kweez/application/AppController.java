/*
 * Application subclass that, in onCreate, stores a static singleton and application context, opens
 * a WebSocket through OkHttp with a SocketListener handling its traffic, registers a connectivity
 * receiver, and builds the event and list services plus the sender and remote helpers. Outgoing
 * socket events go through sendRequest to the current SocketListener. Incoming messages reach
 * whichever listener was last passed to attachActivity.
 */
package ph.fenvizo.kweez.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.StrictMode;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import app.socket.model.SocketEventType;
import app.network.AppConstants;
import app.network.AppEventSender;
import app.network.AppEventService;
import app.network.AppListService;
import app.network.AppRemoteService;
import app.core.base.network.EventApiClient;
import app.network.LocalApiClient;
import app.core.base.receiver.ConnectivityReceiver;
import app.socket.SocketListener;
import app.socket.SocketMessageListener;

public class AppController extends Application {

    public Gson jsonParser = new Gson();
    public AppEventSender eventSender;
    public AppRemoteService remoteService;
    private AppListService listService;
    private AppEventService eventService;
    private SocketListener socketListener;
    private ConnectivityReceiver connectivityReceiver;
    private OkHttpClient httpClient;
    private WebSocket webSocket;
    /**
     * Static copy of the application context; it stays null until onCreate runs.
     */
    private static Context appContext;
    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    // Singleton instance
    private static AppController instance;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Every call builds a fresh client and a fresh SocketListener, including the first call from
     * onCreate, so earlier listener attachments do not carry over.
     */
    private void initHttpClient() {
        httpClient = new OkHttpClient();

        Request.Builder request_builder = new Request.Builder();
        request_builder.addHeader(AppConstants.websocketProtocolHeader, AppConstants.bearerToken);
        request_builder.url(AppConstants.socketUrl);
        Request request = request_builder.build();
        socketListener = new SocketListener(getApplicationContext());
        // The connection opens in the background, and its callbacks arrive on socketListener.
        webSocket = httpClient.newWebSocket(request, socketListener);
    }

    /**
     * Acts only while a socket exists; the client's executor is shut down, so the fields are
     * nulled and initHttpClient has to build a new client.
     */
    public void releaseHttpClient(){
        if(webSocket!=null){
            httpClient.dispatcher().executorService().shutdown();
            httpClient.connectionPool().evictAll();
            httpClient = null;
            webSocket = null;
        }
    }

    public AppListService getListService() {
        return listService;
    }

    public AppEventService getEventService() {
        return eventService;
    }

    /**
     * Closes and releases an open connection, then replaces both the connection and the
     * SocketListener, so callers must call attachActivity again afterwards.
     */
    public void reinitHttpClient(){
        if(webSocket!=null){
            // Code 1000 is the WebSocket normal-closure status, sent before the pool is evicted.
            webSocket.close(1000, null);
            releaseHttpClient();
        }
        initHttpClient();
    }

    public void sendRequest(SocketEventType event, Object contents) {
        socketListener.sendEvent(event, contents);
    }

    public void setNetworkListener(ConnectivityReceiver.ConnectionListener listener) {
        // The listener goes into a static field, so every receiver shares one listener and each
        // call replaces the last.
        ConnectivityReceiver.listener = listener;
    }

    /**
     * The cast below throws ClassCastException for a listener that is not an Activity, after the
     * listener has already been stored.
     */
    public void attachActivity(SocketMessageListener activity) {
        socketListener.setListener(activity);
        // The listener is expected to be an Activity
        Activity hostActivity = (Activity) activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the helpers built below, which receive instance, can reach the
        // singleton.
        instance = this;
        appContext = getApplicationContext();
        initHttpClient();
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        eventService = EventApiClient.getClient().create(AppEventService.class);
        eventSender = new AppEventSender(instance);
        listService = LocalApiClient.getClient().create(AppListService.class);
        remoteService = new AppRemoteService(instance);
        // Installs a VM policy built with no detections set, replacing any policy already in
        // effect.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void onTerminate() {
        releaseHttpClient();
        super.onTerminate();
    }

}
