/*
 * Provides a Retrofit.Builder by calling GlobalModule.Providers.retrofitBuilder each time get()
 * runs, with no dependencies; a null builder triggers a NullPointerException. Being stateless, the
 * factory is shared through one InstanceHolder instance.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    // Whether successive calls return distinct builders depends on retrofitBuilder, not on this
    // factory.
    return provideRetrofitBuilder();
  }

  public static ProvideRetrofitBuilderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Retrofit.Builder provideRetrofitBuilder() {
    return Preconditions.checkNotNullFromProvides(GlobalModule.Providers.retrofitBuilder());
  }

  public static final class InstanceHolder {
    private static final ProvideRetrofitBuilderFactory INSTANCE = new ProvideRetrofitBuilderFactory();

    private InstanceHolder() {}

    public static ProvideRetrofitBuilderFactory getInstance() {
      return INSTANCE;
    }
  }
}
