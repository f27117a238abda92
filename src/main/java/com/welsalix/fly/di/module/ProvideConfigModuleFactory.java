/*
 * Returns the ConfigModule.Builder held by the AppComponent each time get() is called, passing
 * null through unchecked as the Nullable markers declare.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideConfigModuleFactory implements Factory<ConfigModule.Builder> {
  private final AppComponent module;

  public ProvideConfigModuleFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ConfigModule.Builder get() {
    return provideConfigModule(module);
  }

  public static ProvideConfigModuleFactory create(AppComponent module) {
    return new ProvideConfigModuleFactory(module);
  }

  @Nullable
  public static ConfigModule.Builder provideConfigModule(AppComponent instance) {
    // No Preconditions check is applied here, unlike the executor and cache-file factories.
    return instance.configModule();
  }
}
