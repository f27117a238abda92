/*
 * Supplies the ExecutorService held by the AppComponent, read through executorService on every
 * get(); a null result becomes a NullPointerException.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import java.util.concurrent.ExecutorService;

@DaggerGenerated
public final class ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppComponent module;

  public ProvideExecutorServiceFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideExecutorService(module);
  }

  public static ProvideExecutorServiceFactory create(AppComponent module) {
    return new ProvideExecutorServiceFactory(module);
  }

  public static ExecutorService provideExecutorService(AppComponent instance) {
    // Both OkHttpClient factories take an ExecutorService as their last argument, which is the
    // type this method returns.
    return Preconditions.checkNotNullFromProvides(instance.executorService());
  }
}
