/*
 * Sets up the app framework's component builder at startup: it installs a global error handler,
 * chooses Glide for image loading, hands over function references that receive the OkHttp,
 * Retrofit and Gson builders, and adds the Glide memory callbacks to the application lifecycle
 * list.
 */
package com.tornebex.common.app

import android.content.Context
import com.google.gson.GsonBuilder
import com.welsalix.fly.base.delegate.LifecycleDelegate
import com.welsalix.fly.di.module.AppComponent
import com.welsalix.fly.imageloader.glide.GlideImageLoaderStrategy
import com.welsalix.fly.integration.ConfigModule
import com.welsalix.fly.integration.gson.GsonFactory
import errors.ErrorHandlers
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Suppress("unused")
class GlobalConfiguration : ConfigModule {

    override fun applyOptions(
        context: Context,
        builder: AppComponent.Builder
    ) {
        // The handler lambda forwards each throwable to shouldSwallowError, which answers false
        // for every input.
        ErrorHandlers.setErrorHandler { shouldSwallowError(it) }
        builder
            .imageLoaderStrategy(GlideImageLoaderStrategy())
            .clientBuilderConfig(::configureOkHttp)
            .retrofitConfig(::configureRetrofit)
            .gsonConfig(::configureGson)
    }

    override fun injectAppLifecycles(
        context: Context,
        lifecycles: MutableList<LifecycleDelegate>
    ) {
        lifecycles.add(AppLifecycleCallbacks())
    }

    private fun shouldSwallowError(e: Throwable): Boolean {
        return false
    }

    private fun configureOkHttp(context: Context, builder: OkHttpClient.Builder) {}

    private fun configureRetrofit(context: Context, builder: Retrofit.Builder) {}

    private fun configureGson(context: Context, gsonBuilder: GsonBuilder) {
        GsonFactory.registerTolerantAdapters(gsonBuilder)
    }
}
