/*
 * Provides an OkHttpClient.Builder by calling GlobalModule.Providers.okHttpBuilder on every get(),
 * with no inputs; a null builder causes a NullPointerException. The factory is stateless, so
 * create always returns the same instance from its InstanceHolder.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  @Override
  public OkHttpClient.Builder get() {
    // Each call asks okHttpBuilder again; whether that yields a new builder depends on
    // GlobalModule.
    return provideOkHttpBuilder();
  }

  public static ProvideOkHttpBuilderFactory create() {
    return ProvideOkHttpBuilderFactory.InstanceHolder.getInstance();
  }

  public static OkHttpClient.Builder provideOkHttpBuilder() {
    return Preconditions.checkNotNullFromProvides(GlobalModule.Providers.okHttpBuilder());
  }

  public static final class InstanceHolder {
    private static final ProvideOkHttpBuilderFactory INSTANCE = new ProvideOkHttpBuilderFactory();

    private InstanceHolder() {}

    public static ProvideOkHttpBuilderFactory getInstance() {
      return INSTANCE;
    }
  }
}
