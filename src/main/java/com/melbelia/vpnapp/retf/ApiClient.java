package com.melbelia.vpnapp.retf;

import api.ApiService;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static ApiService apiService;

    /**
     * Builds a new client on each call and caches it in apiService. The base URL is read from
     * ApiConfig here, so appSecret must be set before this runs.
     */
    public static ApiService createApiService() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // connection pool and timeouts of 7000 ms
        builder.connectionPool(new ConnectionPool(7000, 30L, TimeUnit.MILLISECONDS));
        builder.connectTimeout(7000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(7000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(7000L, TimeUnit.MILLISECONDS);
        builder.dns(Dns.SYSTEM);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ApiConfig.getData(ApiConfig.ApiEndpoint.base));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.client(builder.build());

        return apiService = retrofitBuilder.build().create(ApiService.class);
    }
}
