/*
 * Builds the Gson and the key-value cache from the app's settings: the Gson starts from defaults
 * and the app's hook changes it before it is created.
 */
package com.welsalix.fly.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cache.Cache;

/**
 * Builds the graph's Gson and caches; {@link #gsonFromBuilder} and {@link #cacheMap} are the
 * same providers under a second name.
 */
public final class ConfigModule {
    private ConfigModule() {
    }

    /** The app's hook on the GsonBuilder of the graph. */
    public interface Builder {
        void configGson(Context context, GsonBuilder builder);
    }

    public static final class Providers {
        private Providers() {
        }

        public static Gson gson(Application application, Builder configModule) {
            GsonBuilder builder = new GsonBuilder();
            if (configModule != null) {
                // The hook runs on the builder before create, so its settings reach the Gson; with
                // no hook the defaults stay.
                configModule.configGson(application, builder);
            }
            return builder.create();
        }

        public static Cache<String, Object> cache(Cache.Builder<String, Object> cacheBuilder) {
            // The result is whatever the builder makes; with AppComponent's builder that is a new
            // Cache on every call.
            return cacheBuilder.build();
        }
    }

    public static Gson gsonFromBuilder(Application application, Builder configModule) {
        return Providers.gson(application, configModule);
    }

    public static Cache<String, Object> cacheMap(Cache.Builder<String, Object> cacheBuilder) {
        return Providers.cache(cacheBuilder);
    }
}
