/*
 * Assigns the three injected fields of an already constructed RepositoryManager, writing them
 * directly, so those fields must be visible from this package. injectMembers wraps the Retrofit
 * provider in a DoubleCheck lazy, which defers creation until first use and then keeps that value.
 * It pulls the cache builder and the service delegate from their providers at once.
 * RepositoryManagerFactory calls the same static setters, so both paths set the same fields in the
 * same order.
 */
package com.welsalix.fly.integration;

import cache.Cache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import retrofit2.Retrofit;

@dagger.internal.DaggerGenerated
public final class RepositoryManagerMembersInjector implements MembersInjector<RepositoryManager> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<Cache.Builder<String, Object>> cacheFactoryProvider;

    private final Provider<ServiceObtainer.ServiceDelegate> serviceDelegateProvider;

    public RepositoryManagerMembersInjector(Provider<Retrofit> retrofitProvider, Provider<Cache.Builder<String, Object>> cacheFactoryProvider, Provider<ServiceObtainer.ServiceDelegate> serviceDelegateProvider) {
        this.retrofitProvider = retrofitProvider;
        this.cacheFactoryProvider = cacheFactoryProvider;
        this.serviceDelegateProvider = serviceDelegateProvider;
    }

    @Override
    public void injectMembers(RepositoryManager instance) {
        // Injecting the same instance again replaces all three fields, and the new lazy wrapper
        // asks the provider again on its first use.
        setRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
        setCacheFactory(instance, cacheFactoryProvider.get());
        setObtainServiceDelegate(instance, serviceDelegateProvider.get());
    }

    public static MembersInjector<RepositoryManager> create(Provider<Retrofit> retrofitProvider, Provider<Cache.Builder<String, Object>> cacheFactoryProvider, Provider<ServiceObtainer.ServiceDelegate> serviceDelegateProvider) {
        return new RepositoryManagerMembersInjector(retrofitProvider, cacheFactoryProvider, serviceDelegateProvider);
    }

    /**
     * The annotation names the field this setter writes; the value is stored without a null check.
     */
    @InjectedFieldSignature("com.welsalix.fly.integration.RepositoryManager.retrofit")
    public static void setRetrofit(RepositoryManager instance, Lazy<Retrofit> retrofit) {
        instance.retrofit = retrofit;
    }

    @InjectedFieldSignature("com.welsalix.fly.integration.RepositoryManager.cacheFactory")
    public static void setCacheFactory(RepositoryManager instance, Cache.Builder<String, Object> cacheFactory) {
        instance.cacheFactory = cacheFactory;
    }

    @InjectedFieldSignature("com.welsalix.fly.integration.RepositoryManager.obtainServiceDelegate")
    public static void setObtainServiceDelegate(RepositoryManager instance, ServiceObtainer.ServiceDelegate obtainServiceDelegate) {
        instance.obtainServiceDelegate = obtainServiceDelegate;
    }
}
