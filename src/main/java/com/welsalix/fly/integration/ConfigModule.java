package com.welsalix.fly.integration;

import android.content.Context;

import com.welsalix.fly.base.delegate.LifecycleDelegate;
import com.welsalix.fly.di.module.AppComponent;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Implementations supply framework settings through the AppComponent builder and add their
 * application lifecycle delegates to the list they are given.
 */
public interface ConfigModule {

    /**
     * 使用 {@link AppComponent.Builder} 给框架配置一些配置参数
     *
     * @param context 上下文
     * @param builder AppComponent.Builder
     */
    void applyOptions(@NotNull Context context, @NotNull AppComponent.Builder builder);

    /**
     * @param context   上下文
     * @param lifecycle 生命周期回调集合
     */
    void injectAppLifecycles(@NotNull Context context, @NotNull List<LifecycleDelegate> lifecycle);
}
