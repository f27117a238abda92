/*
 * Creates an OkHttpClient by collecting an Application, a ClientBuilderConfig, an
 * OkHttpClient.Builder, an interceptor list, a GlobalHttpHandler and an ExecutorService from their
 * providers. They are passed to GlobalModule.Providers.okHttpClient, where
 * ProvideOkHttpClientAltFactory calls GlobalModule.okHttpClientAlt with the same arguments. A new
 * call is made on every get(), with nothing stored between calls. The result must be non-null or a
 * NullPointerException is thrown; the inputs themselves are not checked.
 */
package com.welsalix.fly.di.module;

import android.app.Application;

import com.welsalix.fly.http.GlobalHttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Application> applicationProvider;

  private final Provider<GlobalModule.ClientBuilderConfig> configProvider;

  /**
   * The builder is taken from its provider on each call, so if that provider returns one shared
   * instance, every client built here starts from that same builder.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<GlobalHttpHandler> handlerProvider;

  private final Provider<ExecutorService> executorProvider;

  public ProvideOkHttpClientFactory(Provider<Application> applicationProvider,
      Provider<GlobalModule.ClientBuilderConfig> configProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<GlobalHttpHandler> handlerProvider, Provider<ExecutorService> executorProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.handlerProvider = handlerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All six providers are read before okHttpClient runs, in argument order from the Application
    // to the executor.
    return provideOkHttpClient(applicationProvider.get(), configProvider.get(), builderProvider.get(), interceptorsProvider.get(), handlerProvider.get(), executorProvider.get());
  }

  public static ProvideOkHttpClientFactory create(Provider<Application> applicationProvider,
      Provider<GlobalModule.ClientBuilderConfig> configProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<GlobalHttpHandler> handlerProvider, Provider<ExecutorService> executorProvider) {
    return new ProvideOkHttpClientFactory(applicationProvider, configProvider, builderProvider, interceptorsProvider, handlerProvider, executorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Application application,
      GlobalModule.ClientBuilderConfig configBuilder, OkHttpClient.Builder builder,
      List<Interceptor> interceptors, GlobalHttpHandler handler, ExecutorService executorService) {
    // The null check covers only the client okHttpClient returns, not any of its six arguments.
    return Preconditions.checkNotNullFromProvides(GlobalModule.Providers.okHttpClient(application, configBuilder, builder, interceptors, handler, executorService));
  }
}
