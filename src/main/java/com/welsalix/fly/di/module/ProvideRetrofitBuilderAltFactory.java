/*
 * Supplies a Retrofit.Builder from the static GlobalModule.retrofitBuilderAlt on each get(), takes
 * no inputs, and rejects null with a NullPointerException. The factory is stateless, so create
 * returns a single shared instance.
 */
package com.welsalix.fly.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ProvideRetrofitBuilderAltFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilderAlt();
  }

  public static ProvideRetrofitBuilderAltFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Retrofit.Builder provideRetrofitBuilderAlt() {
    return Preconditions.checkNotNullFromProvides(GlobalModule.retrofitBuilderAlt());
  }

  public static final class InstanceHolder {
    /**
     * Created lazily when getInstance first touches InstanceHolder; class initialization makes it
     * a single instance.
     */
    private static final ProvideRetrofitBuilderAltFactory INSTANCE = new ProvideRetrofitBuilderAltFactory();

    private InstanceHolder() {}

    public static ProvideRetrofitBuilderAltFactory getInstance() {
      return INSTANCE;
    }
  }
}
