/*
 * Returns the AppComponent's GlobalHttpHandler on each get() without a null check, so null can
 * reach whatever consumes this binding.
 */
package com.welsalix.fly.di.module;

import com.welsalix.fly.http.GlobalHttpHandler;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideGlobalHttpHandlerFactory implements Factory<GlobalHttpHandler> {
  private final AppComponent module;

  public ProvideGlobalHttpHandlerFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public GlobalHttpHandler get() {
    return provideGlobalHttpHandler(module);
  }

  public static ProvideGlobalHttpHandlerFactory create(AppComponent module) {
    return new ProvideGlobalHttpHandlerFactory(module);
  }

  @Nullable
  public static GlobalHttpHandler provideGlobalHttpHandler(AppComponent instance) {
    // Null is a permitted result here, matching the Nullable annotation on both this method and
    // get().
    return instance.globalHttpHandler();
  }
}
