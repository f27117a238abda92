/*
 * Builds the OkHttpClient and the Retrofit that the app's network calls go through, from the
 * settings AppComponent holds. The framework sets its defaults on each builder first and the app's
 * hook runs last, so a hook can change or replace any default before build. okHttpClient must come
 * before retrofit, which takes the finished client. Both build on the Gson and the executor that
 * are made elsewhere in the graph.
 */
package com.welsalix.fly.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.welsalix.fly.http.GlobalHttpHandler;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import component.ComponentHolder;
import image.ImageConfig;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network clients of the graph; each *Alt method is the same provider under a second
 * name.
 */
public final class GlobalModule {
    /**
     * Shared by connect, read and write; a single request can set its own through
     * BaseRequest.timeOut.
     */
    private static final int TIME_OUT_SECONDS = 10;
    /** Retrofit needs a base URL; requests name full URLs when no module sets one. */
    private static final HttpUrl DEFAULT_BASE_URL = HttpUrl.get("http://localhost/");

    private GlobalModule() {
    }

    public interface ClientBuilderConfig {
        /**
         * Receives the builder after the defaults and interceptors are set.
         */
        void configOkHttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RetrofitConfig {
        /**
         * Receives the builder after the base URL, client and Gson converter are set.
         */
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public static final class Providers {
        private Providers() {
        }

        public static OkHttpClient.Builder okHttpBuilder() {
            return new OkHttpClient.Builder();
        }

        public static OkHttpClient okHttpClient(Application application, ClientBuilderConfig configBuilder,
                                                OkHttpClient.Builder builder, List<Interceptor> interceptors,
                                                GlobalHttpHandler handler, ExecutorService executorService) {
            // Each limit is 10 seconds; the Dispatcher runs asynchronous calls on the given
            // executor instead of OkHttp's own pool.
            builder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .dispatcher(new Dispatcher(executorService));
            // Added in list order as application interceptors, so the first in the list sees each
            // request first; a null list adds none.
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            // Runs last, so settings here win over the framework's defaults.
            if (configBuilder != null) {
                configBuilder.configOkHttp(application, builder);
            }
            return builder.build();
        }

        public static Retrofit.Builder retrofitBuilder() {
            return new Retrofit.Builder();
        }

        public static Retrofit retrofit(Application application, RetrofitConfig configBuilder,
                                        Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
            // Gson's converter is added before any from the hook, and Retrofit asks converter
            // factories in the order they were added.
            builder.baseUrl(httpUrl != null ? httpUrl : DEFAULT_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson));
            if (configBuilder != null) {
                configBuilder.configRetrofit(application, builder);
            }
            return builder.build();
        }

        public static ComponentHolder appComponent(Application application, ImageConfig imageConfig) {
            return new ComponentHolder(application, imageConfig);
        }
    }

    public static OkHttpClient.Builder okHttpBuilderAlt() {
        return Providers.okHttpBuilder();
    }

    public static OkHttpClient okHttpClientAlt(Application application, ClientBuilderConfig configBuilder,
                                               OkHttpClient.Builder builder, List<Interceptor> interceptors,
                                               GlobalHttpHandler handler, ExecutorService executorService) {
        return Providers.okHttpClient(application, configBuilder, builder, interceptors, handler, executorService);
    }

    public static Retrofit.Builder retrofitBuilderAlt() {
        return Providers.retrofitBuilder();
    }

    public static Retrofit retrofitAlt(Application application, RetrofitConfig configBuilder,
                                       Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        return Providers.retrofit(application, configBuilder, builder, client, httpUrl, gson);
    }

    public static ComponentHolder appComponentAlt(Application application, ImageConfig imageConfig) {
        return Providers.appComponent(application, imageConfig);
    }
}
