/*
 * Turns a Cache.Builder from its provider into a Cache by passing it to
 * ConfigModule.Providers.cache. A builder is requested again on each get(), and a null cache
 * raises a NullPointerException instead of being returned.
 */
package com.welsalix.fly.di.module;

import cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvideCacheFactory implements Factory<Cache<String, Object>> {
  private final Provider<Cache.Builder<String, Object>> cacheBuilderProvider;

  public ProvideCacheFactory(Provider<Cache.Builder<String, Object>> cacheBuilderProvider) {
    this.cacheBuilderProvider = cacheBuilderProvider;
  }

  @Override
  public Cache<String, Object> get() {
    // No Cache is kept here; each call asks for a builder and builds a cache again.
    return provideCache(cacheBuilderProvider.get());
  }

  public static ProvideCacheFactory create(Provider<Cache.Builder<String, Object>> cacheBuilderProvider) {
    return new ProvideCacheFactory(cacheBuilderProvider);
  }

  public static Cache<String, Object> provideCache(Cache.Builder<String, Object> cacheBuilder) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Providers.cache(cacheBuilder));
  }
}
