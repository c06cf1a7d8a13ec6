/*
 * Builds Retrofit clients that turn JSON through Gson and return RxJava 2 calls, and keeps one
 * client per base URL string. The default host comes from the "server.url" system property.
 * getInstance() without arguments reads BASE_URL at each call. Each other URL gets its own cached
 * entry.
 */
package com.altebex.game.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per host. The hosts come from the "server.url" setting (this machine unless set).
 */
public class HttpHelp {
    public static String BASE_URL = System.getProperty("server.url", "http://127.0.0.1:8080/");
    /**
     * Derived once when the class loads, so a later assignment to BASE_URL leaves it unchanged.
     */
    public static String TRADE_BASE_URL = BASE_URL + "trade/";
    private static final Map<String, HttpHelp> helps = new HashMap<>();
    private final Retrofit retrofit;

    private HttpHelp(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static HttpHelp getInstance() {
        return getInstance(BASE_URL);
    }

    public static synchronized HttpHelp getInstance(String baseUrl) {
        HttpHelp help = helps.get(baseUrl);
        if (help == null) {
            help = new HttpHelp(baseUrl);
            helps.put(baseUrl, help);
        }
        return help;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
