/*
 * Creates a new Retrofit on every call, with AppConstants.baseUrl and Gson JSON conversion;
 * nothing is cached, so each caller gets its own instance.
 */
package app.core.base.network;

import app.network.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for AppEventService.
 */
public class EventApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
