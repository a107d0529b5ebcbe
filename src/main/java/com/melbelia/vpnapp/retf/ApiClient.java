package com.melbelia.vpnapp.retf;

import ah.b_2;

import api.ApiService;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import ph.z_2;

import qh.h_2;

import wa.c_2;

import zg.c0_2;

public class ApiClient {

    public static ApiService apiService;

    /**
     * Builds a new client on each call and caches it in apiService. The base URL is read from
     * ApiConfig here, so appSecret must be set before this runs.
     */
    public static ApiService createApiService() {

        c0_2.a_2 builder = new c0_2.a_2();
        // connection pool and timeouts of 7000 ms
        builder.b = new c_2(7000, 30L, TimeUnit.MILLISECONDS);
        builder.b(7000L, TimeUnit.MILLISECONDS);
        builder.A = b_2.b("timeout", 7000L, TimeUnit.MILLISECONDS);
        builder.c(7000L, TimeUnit.MILLISECONDS);
        builder.a(yb.b_2.a);

        z_2.b_2 retrofitBuilder = new z_2.b_2();
        retrofitBuilder.a(ApiConfig.getData(ApiConfig.ApiEndpoint.base));
        retrofitBuilder.d.add(new rh.a_2(new Gson()));
        retrofitBuilder.e.add(new h_2(null, false));
        retrofitBuilder.b = new c0_2(builder);

        return apiService = retrofitBuilder.b().b(ApiService.class);
    }
}
