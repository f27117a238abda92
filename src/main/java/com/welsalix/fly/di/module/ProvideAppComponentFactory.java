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

  /**
   * Despite its name, this field supplies the ImageConfig.
   */
  private final Provider<ImageConfig> cacheProvider;

  public ProvideAppComponentFactory(Provider<Application> applicationProvider,
      Provider<ImageConfig> cacheProvider) {
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ComponentHolder get() {
    // The Application is pulled first, then the ImageConfig. Both are fetched anew on every call.
    return provideAppComponent(applicationProvider.get(), cacheProvider.get());
  }

  public static ProvideAppComponentFactory create(Provider<Application> applicationProvider,
      Provider<ImageConfig> cacheProvider) {
    return new ProvideAppComponentFactory(applicationProvider, cacheProvider);
  }

  public static ComponentHolder provideAppComponent(Application application,
      ImageConfig imageConfig) {
    return Preconditions.checkNotNullFromProvides(GlobalModule.Providers.appComponent(application, imageConfig));
  }
}
