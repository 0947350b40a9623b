/*
 * Creates a new Retrofit on every call, with the same base URL and Gson converter as
 * EventApiClient; nothing is cached.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for AppListService.
 */
public class LocalApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
