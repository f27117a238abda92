/*
 * Builds a ComponentHolder by passing the Application and ImageConfig to the static
 * GlobalModule.appComponentAlt. No AppComponent instance is involved. Both providers are read
 * again on each get(), and a null result stops with a NullPointerException rather than reaching
 * the caller.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import component.ComponentHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import image.ImageConfig;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvideAppComponentAltFactory implements Factory<ComponentHolder> {
  private final Provider<Application> applicationProvider;

  private final Provider<ImageConfig> imageConfigProvider;

  public ProvideAppComponentAltFactory(Provider<Application> applicationProvider,
      Provider<ImageConfig> imageConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.imageConfigProvider = imageConfigProvider;
  }

  @Override
  public ComponentHolder get() {
    // Java evaluates arguments left to right, so the Application is fetched before the
    // ImageConfig, and a provider that throws ends the call before appComponentAlt runs.
    return provideAppComponentAlt(applicationProvider.get(), imageConfigProvider.get());
  }

  public static ProvideAppComponentAltFactory create(Provider<Application> applicationProvider,
      Provider<ImageConfig> imageConfigProvider) {
    return new ProvideAppComponentAltFactory(applicationProvider, imageConfigProvider);
  }

  public static ComponentHolder provideAppComponentAlt(Application application,
      ImageConfig imageConfig) {
    return Preconditions.checkNotNullFromProvides(GlobalModule.appComponentAlt(application, imageConfig));
  }
}
