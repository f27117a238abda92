/*
 * Exposes the cache File held by the AppComponent, read through cacheFile on every get(), and
 * rejects a null File with a NullPointerException.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import java.io.File;

@DaggerGenerated
public final class ProvideCacheFileFactory implements Factory<File> {
  /**
   * The only source of the File; no other dependency is consulted.
   */
  private final AppComponent module;

  public ProvideCacheFileFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  public File get() {
    return provideCacheFile(module);
  }

  public static ProvideCacheFileFactory create(AppComponent module) {
    return new ProvideCacheFileFactory(module);
  }

  public static File provideCacheFile(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.cacheFile());
  }
}
