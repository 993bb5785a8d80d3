/*
 * Builds Retrofit service proxies that parse JSON with Gson and return RxJava 2 types. Each call
 * builds a new OkHttp client and a new Retrofit, so nothing is cached between services. The public
 * factories differ only in what token goes into the Authorization header: none for auth, the saved
 * session's token for base and upload, and the caller's merchant client key for Midtrans.
 */
package com.galnoria.farmaedu.network;

import android.content.Context;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.utility.PrefManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services against the base_url setting. Every service but the auth one
 * sends a token as "Authorization: Bearer <token>".
 */
public class ServiceGenerator {

    /**
     * Passes a null token, so no interceptor is added and requests carry no Authorization header.
     */
    public static <S> S createAuthService(Context context, Class<S> serviceClass) {
        return createService(context, null, serviceClass);
    }

    /**
     * Uses the saved session's token; without a session no token is sent.
     */
    public static <S> S createBaseService(Context context, Class<S> serviceClass) {
        // Reads the session saved in preferences on every call, so a service created before
        // sign-in keeps sending no token.
        Session session = PrefManager.getPref(context, PrefManager.PREF_SESSION, Session.class);
        return createService(context, session != null ? session.getToken() : null, serviceClass);
    }

    /**
     * Identical to createBaseService, so uploads carry the session token too.
     */
    public static <S> S createUploadService(Context context, Class<S> serviceClass) {
        return createBaseService(context, serviceClass);
    }

    /**
     * The merchant client key goes into the same Bearer header that a session token would use.
     */
    public static <S> S createMidtransService(Context context, String merchantClientKey, Class<S> serviceClass) {
        return createService(context, merchantClientKey, serviceClass);
    }

    private static <S> S createService(Context context, final String token, Class<S> serviceClass) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // A null token skips the interceptor entirely, so the request carries no Authorization
        // header rather than the text "Bearer null".
        if (token != null) {
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // header() replaces any Authorization header already on the request instead of
                    // adding a second one.
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + token)
                            .build());
                }
            });
        }
        // The base URL is read from the base_url string resource on every call; Retrofit rejects a
        // base URL that does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
