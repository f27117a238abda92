/*
 * Supplies an OkHttpClient.Builder from the static GlobalModule.okHttpBuilderAlt, needs no
 * dependencies, and rejects null with a NullPointerException. Since the factory holds no state,
 * create returns one shared instance kept in a nested holder.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ProvideOkHttpBuilderAltFactory implements Factory<OkHttpClient.Builder> {
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilderAlt();
  }

  public static ProvideOkHttpBuilderAltFactory create() {
    return ProvideOkHttpBuilderAltFactory.InstanceHolder.getInstance();
  }

  public static OkHttpClient.Builder provideOkHttpBuilderAlt() {
    return Preconditions.checkNotNullFromProvides(GlobalModule.okHttpBuilderAlt());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which the JVM does once and thread-safely on
     * the first getInstance call.
     */
    private static final ProvideOkHttpBuilderAltFactory INSTANCE = new ProvideOkHttpBuilderAltFactory();

    private InstanceHolder() {}

    public static ProvideOkHttpBuilderAltFactory getInstance() {
      return INSTANCE;
    }
  }
}
