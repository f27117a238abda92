package com.tornebex.common.app

import android.content.Context
import com.google.gson.GsonBuilder
import com.welsalix.fly.base.delegate.b
import com.welsalix.fly.di.module.r_2
import com.welsalix.fly.imageloader.glide.k_2
import com.welsalix.fly.integration.a_2
import com.welsalix.fly.integration.gson.GsonFactory
import errors.ErrorHandlers
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Suppress("unused")
class GlobalConfiguration : a_2 {

    override fun a(
        context: Context,
        builder: r_2.a_2
    ) {
        ErrorHandlers.setErrorHandler { shouldSwallowError(it) }
        // The OkHttp and Retrofit hooks leave their builders unchanged. Only Gson is adjusted,
        // through GsonFactory.
        builder
            .w(k_2())
            .y(::configureOkHttp)
            .A(::configureRetrofit)
            .v(::configureGson)
    }

    override fun b(
        context: Context,
        lifecycles: MutableList<b>
    ) {
        // Adds this app's callbacks to the list that is passed in.
        lifecycles.add(AppLifecycleCallbacks())
    }

    /**
     * Returns false for every throwable.
     */
    private fun shouldSwallowError(e: Throwable): Boolean {
        return false
    }

    private fun configureOkHttp(context: Context, builder: OkHttpClient.Builder) {}

    private fun configureRetrofit(context: Context, builder: Retrofit.Builder) {}

    private fun configureGson(context: Context, gsonBuilder: GsonBuilder) {
        GsonFactory.f(gsonBuilder)
    }
}
