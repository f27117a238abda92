/*
 * Returns the ServiceObtainer.ServiceDelegate held by the AppComponent on every get(), unchecked,
 * so null is a possible result; the value bound is a ServiceDelegate, whatever the factory's name
 * suggests.
 */
package com.welsalix.fly.di.module;

import com.welsalix.fly.integration.ServiceObtainer;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideIntegrationConfigFactory implements Factory<ServiceObtainer.ServiceDelegate> {
  private final AppComponent module;

  public ProvideIntegrationConfigFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ServiceObtainer.ServiceDelegate get() {
    return provideIntegrationConfig(module);
  }

  public static ProvideIntegrationConfigFactory create(AppComponent module) {
    return new ProvideIntegrationConfigFactory(module);
  }

  @Nullable
  public static ServiceObtainer.ServiceDelegate provideIntegrationConfig(AppComponent instance) {
    // A null from integrationConfig is passed on as it is.
    return instance.integrationConfig();
  }
}
