/*
 * Retrofit interface with one GET that returns a raw Gson JsonObject for the caller to parse.
 */
package app.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Reads the server status, {"data":{"maintenance":...}}.
 */
public interface AppListService {

    @GET("api/server")
    Call<JsonObject> getServerStatus();
}
