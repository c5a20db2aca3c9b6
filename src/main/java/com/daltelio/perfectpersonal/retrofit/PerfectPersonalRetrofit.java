/*
 * Builds one Retrofit implementation of PerfectPersonalService when constructed, and getService
 * hands back that same instance on every call. The OkHttp client adds a BasicAuthInterceptor,
 * built from a username and a password, to every request. Gson converts request and response
 * bodies. Each new PerfectPersonalRetrofit builds its own client and its own service.
 */
package com.daltelio.perfectpersonal.retrofit;

import com.daltelio.perfectpersonal.retrofit.service.PerfectPersonalService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PerfectPersonalRetrofit {

    private final PerfectPersonalService service;
    private static final String BASE_URL = "https://backend.example:7001/app-rs/";

    public PerfectPersonalRetrofit(){
        OkHttpClient client = configuraClient();
        // If the perfectpersonal.baseUrl system property is set, it replaces BASE_URL. Retrofit
        // rejects a base URL that does not end in '/', and the relative paths in
        // PerfectPersonalService resolve under this base.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("perfectpersonal.baseUrl", BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.service = retrofit.create(PerfectPersonalService.class);
    }

    @NotNull
    private OkHttpClient configuraClient() {
        //método responsável por configurar o cliente
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"))
                .build();
    }

    public PerfectPersonalService getService(){
        return service;
    }

}
