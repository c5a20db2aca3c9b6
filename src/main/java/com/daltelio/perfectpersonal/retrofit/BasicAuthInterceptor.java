/*
 * Adds an HTTP Basic Authorization header, encoded once in the constructor, to every request
 * through the OkHttp client it is installed on; header() replaces any Authorization value the
 * request already carried.
 */
package com.daltelio.perfectpersonal.retrofit;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicAuthInterceptor implements Interceptor {

    private final String credentials;

    public BasicAuthInterceptor(String user, String password) {
        // Credentials.basic Base64-encodes user:password behind "Basic ".
        this.credentials = Credentials.basic(user, password);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //adiciona a autenticação básica em todas as requisições
        Request request = chain.request().newBuilder()
                .header("Authorization", credentials)
                .build();
        return chain.proceed(request);
    }

}
