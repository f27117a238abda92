/*
 * Hands out the AppComponent's ClientBuilderConfig as it is, with no null check, so callers of
 * get() may receive null and must handle it.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideClientConfigFactory implements Factory<GlobalModule.ClientBuilderConfig> {
  private final AppComponent module;

  public ProvideClientConfigFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public GlobalModule.ClientBuilderConfig get() {
    return provideClientConfig(module);
  }

  public static ProvideClientConfigFactory create(AppComponent module) {
    return new ProvideClientConfigFactory(module);
  }

  @Nullable
  public static GlobalModule.ClientBuilderConfig provideClientConfig(AppComponent instance) {
    // Null passes straight through; both OkHttpClient factories accept a value of this type as
    // their config argument and forward it unchecked.
    return instance.clientBuilderConfig();
  }
}
