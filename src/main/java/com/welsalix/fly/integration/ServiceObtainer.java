package com.welsalix.fly.integration;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

public interface ServiceObtainer {

    /**
     * @param proxyClass 要返回的 {@code T} 类
     * @param retrofit   要关联的 {@link Retrofit}
     * @param <T>        {@code T} 类
     */
    @org.jetbrains.annotations.Nullable
    <T> T obtainRetrofitService(@NotNull Class<T> proxyClass, @org.jetbrains.annotations.Nullable Retrofit retrofit);

    interface ServiceDelegate {
        /**
         * @param retrofit 与当前 service 相关联的 {@link Retrofit}
         * @param service  service 类
         */
        @Nullable
        @org.jetbrains.annotations.Nullable
        <T> T obtainService(@org.jetbrains.annotations.Nullable Retrofit retrofit, @org.jetbrains.annotations.Nullable Class<T> service);
    }

    final class ServiceObtainerDefaults {

        /**
         * 带默认参数的调用入口, mask 的第 2 位表示 retrofit 取默认值 {@code null}
         */
        public static Object obtainRetrofitService(ServiceObtainer self, Class proxyClass, Retrofit retrofit, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this entry point
            // always rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: obtainRetrofitService");
            }
            // Bit 2 of mask set means the caller left retrofit out, so null is passed even if a
            // value came in; e.g. mask 2 ignores retrofit, mask 0 keeps it.
            return self.obtainRetrofitService(proxyClass, (mask & 2) != 0 ? null : retrofit);
        }
    }
}
