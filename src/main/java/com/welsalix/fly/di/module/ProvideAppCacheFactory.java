/*
 * Supplies a String-keyed Cache.Builder by asking the held AppComponent to build one for the
 * Application that the application provider yields. Each get() fetches the Application afresh and
 * calls cacheBuilder again, so nothing is stored here between calls.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvideAppCacheFactory implements Factory<Cache.Builder<String, Object>> {
  private final AppComponent module;

  private final Provider<Application> applicationProvider;

  public ProvideAppCacheFactory(AppComponent module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache.Builder<String, Object> get() {
    // The Application is pulled from its provider on every call, before cacheBuilder runs, and is
    // passed on without any null check of its own.
    return provideAppCache(module, applicationProvider.get());
  }

  public static ProvideAppCacheFactory create(AppComponent module,
      Provider<Application> applicationProvider) {
    return new ProvideAppCacheFactory(module, applicationProvider);
  }

  /**
   * Unlike the nullable AppComponent getters, this result is wrapped in Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static Cache.Builder<String, Object> provideAppCache(AppComponent instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.cacheBuilder(application));
  }
}
