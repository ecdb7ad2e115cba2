/*
 * Builds a Retrofit instance for the server chosen by position, with logging and two-minute
 * timeouts, and parses replies with Gson.
 */
package com.nordano.ired.common.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit Parent Client
 */
public class RetrofitClientInstance {

    /**
     * Replaced on every getClient call, so it holds only the most recently built instance.
     */
    private static Retrofit retrofit;
    /**
     * The HTTP 200 OK status code.
     */
    public static final int SUCCESS_RESPONSE = 200;

    public static Retrofit getClient( int position) {
        // request bodies carry passwords and auth tokens, so only request/response lines are logged
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A new OkHttpClient, with its own connection pool, is built on every call.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();



        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL path does not end
        // in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlPrefixUtils.getServerURL(position))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }

}
