/*
 * Builds a RepositoryManager and fills its three injected fields from providers, through the same
 * static setters that RepositoryManagerMembersInjector uses on an existing instance. Retrofit is
 * wrapped in a DoubleCheck lazy, so it is requested from its provider only when the manager first
 * asks for it. The cache builder and the service delegate are fetched immediately on each get.
 */
package com.welsalix.fly.integration;

import cache.Cache;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@dagger.internal.DaggerGenerated
public final class RepositoryManagerFactory implements Factory<RepositoryManager> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<Cache.Builder<String, Object>> cacheFactoryProvider;

    private final Provider<ServiceObtainer.ServiceDelegate> serviceDelegateProvider;

    public RepositoryManagerFactory(Provider<Retrofit> retrofitProvider, Provider<Cache.Builder<String, Object>> cacheFactoryProvider, Provider<ServiceObtainer.ServiceDelegate> serviceDelegateProvider) {
        this.retrofitProvider = retrofitProvider;
        this.cacheFactoryProvider = cacheFactoryProvider;
        this.serviceDelegateProvider = serviceDelegateProvider;
    }

    @Override
    public RepositoryManager get() {
        RepositoryManager instance = newRepositoryManager();
        // Each get call makes a new instance with its own lazy wrapper, so the Retrofit it
        // remembers belongs to that instance alone.
        RepositoryManagerMembersInjector.setRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
        RepositoryManagerMembersInjector.setCacheFactory(instance, cacheFactoryProvider.get());
        RepositoryManagerMembersInjector.setObtainServiceDelegate(instance, serviceDelegateProvider.get());
        return instance;
    }

    public static RepositoryManagerFactory create(Provider<Retrofit> retrofitProvider, Provider<Cache.Builder<String, Object>> cacheFactoryProvider, Provider<ServiceObtainer.ServiceDelegate> serviceDelegateProvider) {
        return new RepositoryManagerFactory(retrofitProvider, cacheFactoryProvider, serviceDelegateProvider);
    }

    /**
     * Construction only: all three fields stay unset until the setters run.
     */
    public static RepositoryManager newRepositoryManager() {
        return new RepositoryManager();
    }
}
