/*
 * Builds a Cache from a Cache.Builder by calling the static ConfigModule.cacheMap, a different
 * route from the ConfigModule.Providers.cache call in ProvideCacheFactory, though both return
 * Cache<String, Object>. The builder is requested from its provider on each get(), and a null
 * result throws a NullPointerException.
 */
package com.welsalix.fly.di.module;

import cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvideCacheMapFactory implements Factory<Cache<String, Object>> {
  private final Provider<Cache.Builder<String, Object>> cacheBuilderProvider;

  public ProvideCacheMapFactory(Provider<Cache.Builder<String, Object>> cacheBuilderProvider) {
    this.cacheBuilderProvider = cacheBuilderProvider;
  }

  @Override
  public Cache<String, Object> get() {
    return provideCacheMap(cacheBuilderProvider.get());
  }

  public static ProvideCacheMapFactory create(
      Provider<Cache.Builder<String, Object>> cacheBuilderProvider) {
    return new ProvideCacheMapFactory(cacheBuilderProvider);
  }

  public static Cache<String, Object> provideCacheMap(Cache.Builder<String, Object> cacheBuilder) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.cacheMap(cacheBuilder));
  }
}
