/*
 * Creates a Gson instance by passing the Application and a ConfigModule.Builder to the static
 * ConfigModule.gsonFromBuilder. Both inputs come from providers read again on every get(), so each
 * call asks gsonFromBuilder afresh; a null Gson is rejected with a NullPointerException.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvideGsonBuilderFactory implements Factory<Gson> {
  private final Provider<Application> applicationProvider;

  /**
   * Whatever this provider yields, null included, is forwarded unchecked to gsonFromBuilder.
   */
  private final Provider<ConfigModule.Builder> configProvider;

  public ProvideGsonBuilderFactory(Provider<Application> applicationProvider,
      Provider<ConfigModule.Builder> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Gson get() {
    return provideGsonFromBuilder(applicationProvider.get(), configProvider.get());
  }

  public static ProvideGsonBuilderFactory create(Provider<Application> applicationProvider,
      Provider<ConfigModule.Builder> configProvider) {
    return new ProvideGsonBuilderFactory(applicationProvider, configProvider);
  }

  public static Gson provideGsonFromBuilder(Application application,
      ConfigModule.Builder configModule) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.gsonFromBuilder(application, configModule));
  }
}
