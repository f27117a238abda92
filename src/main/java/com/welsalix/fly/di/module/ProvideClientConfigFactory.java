package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.e_2;

import org.jetbrains.annotations.Nullable;

@e_2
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
    return instance.clientBuilderConfig();
  }
}
