/*
 * Builds two static Retrofit instances when the class loads, both sharing one OkHttpClient with
 * 90-second connect, read and write timeouts and both converting bodies with Gson. Each uses
 * APIConstants.BASE_URL_2 as its base URL, and ApiInterfaces reads these package-private fields to
 * create service proxies.
 */
package com.ralnevo.smart.sim_card.api;

import android.lib_google.APIConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    static Retrofit retrofit, retrofit_2;


    static OkHttpClient okHttpClient = new OkHttpClient()
            .newBuilder()
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .build();


    static {
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(APIConstants.BASE_URL_2)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit_2 = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(APIConstants.BASE_URL_2)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
