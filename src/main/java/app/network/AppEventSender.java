/*
 * Sends install and event reports through the AppEventService that AppController provides, using
 * enqueue so the calls leave the caller's thread. Both overloads share one callback that only
 * writes the body or the error to the debug log. Callers therefore never learn whether a report
 * arrived.
 */
package app.network;

import android.util.Log;

import ph.fenvizo.kweez.api.request.EventAppRequest;
import ph.fenvizo.kweez.api.request.InstallAppRequest;
import ph.fenvizo.kweez.application.AppController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends install and event reports in the background; their answers are only logged.
 */
public class AppEventSender {

    private AppController app;

    public AppEventSender(AppController app) {
        this.app = app;
    }

    public void enqueue(InstallAppRequest request) {
        app.getEventService().install(request).enqueue(logged());
    }

    public void enqueue(EventAppRequest request) {
        app.getEventService().event(request).enqueue(logged());
    }

    /**
     * Builds a new callback per call, generic so one helper serves both response types.
     */
    private static <T> Callback<T> logged() {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Log.d("KWEEZ_PH - AppEventSender", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.d("KWEEZ_PH - AppEventSender", String.valueOf(t));
            }
        };
    }
}
