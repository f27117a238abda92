package com.tornebex.weather.common.callback;

import org.jetbrains.annotations.Nullable;

/**
 * 返回值（value）回调接口
 */
public interface ValueCallback<T> {

    /**
     * Implementations must accept null, since the parameter is marked nullable.
     */
    void invoke(@Nullable T t);

}
