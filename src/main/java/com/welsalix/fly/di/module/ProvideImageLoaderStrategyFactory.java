/*
 * Returns the AppComponent's BaseImageLoaderStrategy, typed with a wildcard because its type
 * argument is not fixed here, on each get() with no null check.
 */
package com.welsalix.fly.di.module;

import com.welsalix.fly.http.imageloader.BaseImageLoaderStrategy;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideImageLoaderStrategyFactory implements Factory<BaseImageLoaderStrategy<?>> {
  private final AppComponent module;

  public ProvideImageLoaderStrategyFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public BaseImageLoaderStrategy<?> get() {
    return provideImageLoaderStrategy(module);
  }

  public static ProvideImageLoaderStrategyFactory create(AppComponent module) {
    return new ProvideImageLoaderStrategyFactory(module);
  }

  @Nullable
  public static BaseImageLoaderStrategy<?> provideImageLoaderStrategy(AppComponent instance) {
    // With the wildcard type, callers can use the strategy only through members that do not depend
    // on its type argument unless they cast.
    return instance.imageLoaderStrategy();
  }
}
