/*
 * Holds the framework's app-wide settings as one immutable object. A ConfigModule fills a Builder,
 * build binds it to the Application, and the provider classes read the getters when they make the
 * network and cache objects. Only the image loader, OkHttp, Retrofit and Gson hooks can be set.
 * The rest are fixed here as fresh objects or null, and GlobalModule treats a null base URL or
 * interceptor list as none.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import com.welsalix.fly.http.GlobalHttpHandler;
import com.welsalix.fly.http.imageloader.BaseImageLoaderStrategy;
import com.welsalix.fly.integration.ServiceObtainer;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cache.Cache;
import image.ImageConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The framework's global settings, filled by the app's ConfigModules through {@link Builder} and
 * read by the Provide*Factory classes. Settings no module gave fall back to defaults or null.
 */
public final class AppComponent {
    private final Application application;
    private final BaseImageLoaderStrategy<?> imageLoaderStrategy;
    private final GlobalModule.ClientBuilderConfig clientBuilderConfig;
    private final GlobalModule.RetrofitConfig retrofitConfig;
    private final ConfigModule.Builder configModule;
    /**
     * One cached thread pool per AppComponent; handed to GlobalModule as the dispatcher's
     * executor, it runs the asynchronous calls and grows or reuses threads as they need.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private AppComponent(Builder builder, Application application) {
        this.application = application;
        this.imageLoaderStrategy = builder.imageLoaderStrategy;
        this.clientBuilderConfig = builder.clientBuilderConfig;
        this.retrofitConfig = builder.retrofitConfig;
        this.configModule = builder.configModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Cache.Builder<String, Object> cacheBuilder(Application application) {
        // The constructor reference is the builder, so every build call makes a new Cache.
        return Cache::new;
    }

    public File cacheFile() {
        // The app's private cache directory.
        return application.getCacheDir();
    }

    public GlobalModule.ClientBuilderConfig clientBuilderConfig() {
        return clientBuilderConfig;
    }

    public ConfigModule.Builder configModule() {
        return configModule;
    }

    public ExecutorService executorService() {
        return executorService;
    }

    public GlobalHttpHandler globalHttpHandler() {
        return null;
    }

    public HttpUrl httpUrl() {
        // Null here, so GlobalModule.Providers.retrofit falls back to its default base URL.
        return null;
    }

    public ImageConfig imageConfig() {
        // A new ImageConfig on each call, never a shared one.
        return new ImageConfig();
    }

    public BaseImageLoaderStrategy<?> imageLoaderStrategy() {
        return imageLoaderStrategy;
    }

    public ServiceObtainer.ServiceDelegate integrationConfig() {
        return null;
    }

    public List<Interceptor> interceptors() {
        // Null here, which GlobalModule.Providers.okHttpClient treats as no interceptors.
        return null;
    }

    public GlobalModule.RetrofitConfig retrofitConfig() {
        return retrofitConfig;
    }

    public static final class Builder {
        private BaseImageLoaderStrategy<?> imageLoaderStrategy;
        private GlobalModule.ClientBuilderConfig clientBuilderConfig;
        private GlobalModule.RetrofitConfig retrofitConfig;
        /**
         * Stays null when no module calls gsonConfig, and ConfigModule.Providers.gson then builds
         * a default Gson.
         */
        private ConfigModule.Builder configModule;

        /** Sets the image loader strategy. */
        public Builder imageLoaderStrategy(BaseImageLoaderStrategy<?> strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        /** Sets the OkHttpClient.Builder hook. */
        public Builder clientBuilderConfig(GlobalModule.ClientBuilderConfig config) {
            this.clientBuilderConfig = config;
            return this;
        }

        /** Sets the Retrofit.Builder hook. */
        public Builder retrofitConfig(GlobalModule.RetrofitConfig config) {
            this.retrofitConfig = config;
            return this;
        }

        /** Sets the GsonBuilder hook. */
        public Builder gsonConfig(ConfigModule.Builder config) {
            this.configModule = config;
            return this;
        }

        /**
         * Each call makes a new AppComponent, with its own thread pool, from the builder's current
         * values; setters called afterwards do not change it.
         */
        public AppComponent build(Application application) {
            return new AppComponent(this, application);
        }
    }
}
