package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.e_2;

import java.io.File;

@e_2
public final class ProvideCacheFileFactory implements Factory<File> {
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
    return Preconditions.f(instance.cacheFile());
  }
}
