/*
 * Returns the AppComponent's list of OkHttp Interceptors on each get() without a null check, so
 * callers may get null as well as an empty or filled list.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

import java.util.List;

import okhttp3.Interceptor;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final AppComponent module;

  public ProvideInterceptorsFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  @Nullable
  public List<Interceptor> get() {
    return provideInterceptors(module);
  }

  public static ProvideInterceptorsFactory create(AppComponent module) {
    return new ProvideInterceptorsFactory(module);
  }

  @Nullable
  public static List<Interceptor> provideInterceptors(AppComponent instance) {
    // The list is handed over directly, so if the component returns the same list each time,
    // changes made by one caller are seen by others.
    return instance.interceptors();
  }
}
