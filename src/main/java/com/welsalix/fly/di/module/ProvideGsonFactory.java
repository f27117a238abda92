/*
 * Produces Gson through ConfigModule.Providers.gson, giving it the Application and a
 * ConfigModule.Builder fetched from their providers on each get(). Only the output is checked: a
 * null Gson raises a NullPointerException, while a null input is passed on untouched.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConfigModule.Builder> configProvider;

  public ProvideGsonFactory(Provider<Application> applicationProvider,
      Provider<ConfigModule.Builder> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Gson get() {
    // The Application is fetched first, then the builder, following left-to-right argument order.
    return provideGson(applicationProvider.get(), configProvider.get());
  }

  public static ProvideGsonFactory create(Provider<Application> applicationProvider,
      Provider<ConfigModule.Builder> configProvider) {
    return new ProvideGsonFactory(applicationProvider, configProvider);
  }

  public static Gson provideGson(Application application, ConfigModule.Builder configModule) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Providers.gson(application, configModule));
  }
}
