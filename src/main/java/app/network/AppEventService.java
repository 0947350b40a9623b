/*
 * Retrofit interface with two POST calls. Each sends its request object as the JSON body, expects
 * the matching response type, and resolves its path against the base URL of the Retrofit that
 * builds it.
 */
package app.network;

import ph.fenvizo.kweez.api.request.EventAppRequest;
import ph.fenvizo.kweez.api.request.InstallAppRequest;
import ph.fenvizo.kweez.api.response.EventAppResponse;
import ph.fenvizo.kweez.api.response.InstallAppResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Reports installs and app events.
 */
public interface AppEventService {

    @POST("api/install")
    Call<InstallAppResponse> install(@Body InstallAppRequest request);

    @POST("api/event")
    Call<EventAppResponse> event(@Body EventAppRequest request);
}
