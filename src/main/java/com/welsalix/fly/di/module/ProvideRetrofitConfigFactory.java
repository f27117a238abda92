/*
 * Returns the AppComponent's RetrofitConfig on each get() without a null check, so null may be
 * returned.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideRetrofitConfigFactory implements Factory<GlobalModule.RetrofitConfig> {
  private final AppComponent module;

  public ProvideRetrofitConfigFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public GlobalModule.RetrofitConfig get() {
    return provideRetrofitConfig(module);
  }

  public static ProvideRetrofitConfigFactory create(AppComponent module) {
    return new ProvideRetrofitConfigFactory(module);
  }

  @Nullable
  public static GlobalModule.RetrofitConfig provideRetrofitConfig(AppComponent instance) {
    // Both Retrofit factories take a RetrofitConfig argument and also pass it on without a null
    // check.
    return instance.retrofitConfig();
  }
}
