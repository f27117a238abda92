/*
 * Reads the HttpUrl from the AppComponent on each get() and returns it unchecked, so null can
 * reach consumers.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideHttpUrlFactory implements Factory<HttpUrl> {
  private final AppComponent module;

  public ProvideHttpUrlFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public HttpUrl get() {
    return provideHttpUrl(module);
  }

  public static ProvideHttpUrlFactory create(AppComponent module) {
    return new ProvideHttpUrlFactory(module);
  }

  @Nullable
  public static HttpUrl provideHttpUrl(AppComponent instance) {
    // Both Retrofit factories take an HttpUrl argument, and nothing here stops it from being null.
    return instance.httpUrl();
  }
}
