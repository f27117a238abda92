/*
 * Hands out Retrofit service proxies and caches them, so each pair of Retrofit and interface is
 * created once. The three package-visible fields are set from outside before the first call. The
 * cache itself is built from cacheFactory on that first call. The method is synchronized, so
 * callers on different threads share one instance per key.
 */
package com.welsalix.fly.integration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cache.Cache;
import dagger.Lazy;
import retrofit2.Retrofit;

/**
 * Hands out Retrofit services: the service delegate's own first, else one Retrofit creates;
 * each is made once per Retrofit and class and then cached.
 */
public class RepositoryManager implements ServiceObtainer {
    Lazy<Retrofit> retrofit;
    Cache.Builder<String, Object> cacheFactory;
    ServiceObtainer.ServiceDelegate obtainServiceDelegate;
    private Cache<String, Object> serviceCache;

    public RepositoryManager() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(@NotNull Class<T> proxyClass, @Nullable Retrofit retrofit) {
        // A null argument means the default Retrofit, which the Lazy resolves only at this point.
        Retrofit target = retrofit != null ? retrofit : this.retrofit.get();
        if (serviceCache == null) {
            serviceCache = cacheFactory.build();
        }
        // The key joins the Retrofit's identity hash with the class name. For example, hash 12345
        // and com.x.Api give "12345com.x.Api".
        String key = System.identityHashCode(target) + proxyClass.getName();
        T service = (T) serviceCache.get(key);
        if (service == null) {
            if (obtainServiceDelegate != null) {
                // A delegate may return null to fall back to Retrofit's own proxy.
                service = obtainServiceDelegate.obtainService(target, proxyClass);
            }
            if (service == null) {
                service = target.create(proxyClass);
            }
            serviceCache.put(key, service);
        }
        return service;
    }
}
