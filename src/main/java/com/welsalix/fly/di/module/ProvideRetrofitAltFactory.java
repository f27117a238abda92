/*
 * Builds a Retrofit instance from an Application, a RetrofitConfig, a Retrofit.Builder, an
 * OkHttpClient, an HttpUrl and a Gson, each taken from its provider and passed to the static
 * GlobalModule.retrofitAlt. Every get() resolves all six providers and calls retrofitAlt again, so
 * this factory keeps no Retrofit of its own. Null inputs pass through unchecked, while a null
 * Retrofit raises a NullPointerException.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ProvideRetrofitAltFactory implements Factory<Retrofit> {
  private final Provider<Application> applicationProvider;

  /**
   * Forwarded as the configBuilder argument even when null, since nothing checks it here.
   */
  private final Provider<GlobalModule.RetrofitConfig> retrofitConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpUrl> urlProvider;

  private final Provider<Gson> gsonProvider;

  public ProvideRetrofitAltFactory(Provider<Application> applicationProvider,
      Provider<GlobalModule.RetrofitConfig> retrofitConfigProvider,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitConfigProvider = retrofitConfigProvider;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Argument order fixes resolution order: Application, config, builder, client, URL, then Gson,
    // all before retrofitAlt runs.
    return provideRetrofitAlt(applicationProvider.get(), retrofitConfigProvider.get(), builderProvider.get(), clientProvider.get(), urlProvider.get(), gsonProvider.get());
  }

  public static ProvideRetrofitAltFactory create(Provider<Application> applicationProvider,
      Provider<GlobalModule.RetrofitConfig> retrofitConfigProvider,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> urlProvider, Provider<Gson> gsonProvider) {
    return new ProvideRetrofitAltFactory(applicationProvider, retrofitConfigProvider, builderProvider, clientProvider, urlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofitAlt(Application application,
      GlobalModule.RetrofitConfig configBuilder, Retrofit.Builder builder, OkHttpClient client,
      HttpUrl httpUrl, Gson gson) {
    // A null from retrofitAlt is the only failure this method checks for.
    return Preconditions.checkNotNullFromProvides(GlobalModule.retrofitAlt(application, configBuilder, builder, client, httpUrl, gson));
  }
}
