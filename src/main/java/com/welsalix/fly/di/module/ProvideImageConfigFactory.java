/*
 * Provides the AppComponent's ImageConfig through imageConfig on every get(), rejecting null with
 * a NullPointerException.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import image.ImageConfig;

@DaggerGenerated
public final class ProvideImageConfigFactory implements Factory<ImageConfig> {
  private final AppComponent module;

  public ProvideImageConfigFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  public ImageConfig get() {
    return provideImageConfig(module);
  }

  public static ProvideImageConfigFactory create(AppComponent module) {
    return new ProvideImageConfigFactory(module);
  }

  public static ImageConfig provideImageConfig(AppComponent instance) {
    // The check makes get() either return a non-null ImageConfig or throw, unlike Nullable getters
    // such as httpUrl.
    return Preconditions.checkNotNullFromProvides(instance.imageConfig());
  }
}
