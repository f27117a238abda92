/*
 * Produces a ComponentHolder by handing the current Application and ImageConfig to
 * GlobalModule.Providers.appComponent, where ProvideAppComponentAltFactory calls
 * GlobalModule.appComponentAlt instead. Both values come from providers that are read anew on each
 * get(), so any caching lies with those providers.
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
public final class ProvideAppComponentFactory implements Factory<ComponentHolder> {
  private final Provider<Application> applicationProvider;

  private final Provider<ImageConfig> imageConfigProvider;

  public ProvideAppComponentFactory(Provider<Application> applicationProvider,
      Provider<ImageConfig> imageConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.imageConfigProvider = imageConfigProvider;
  }

  @Override
  public ComponentHolder get() {
    return provideAppComponent(applicationProvider.get(), imageConfigProvider.get());
  }

  public static ProvideAppComponentFactory create(Provider<Application> applicationProvider,
      Provider<ImageConfig> imageConfigProvider) {
    return new ProvideAppComponentFactory(applicationProvider, imageConfigProvider);
  }

  public static ComponentHolder provideAppComponent(Application application,
      ImageConfig imageConfig) {
    // Throws a NullPointerException if appComponent returns null, so get() either hands out a
    // non-null ComponentHolder or fails; null inputs are not checked here.
    return Preconditions.checkNotNullFromProvides(GlobalModule.Providers.appComponent(application, imageConfig));
  }
}
