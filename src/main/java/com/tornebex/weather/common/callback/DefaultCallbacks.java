/*
 * Stateless singleton: INSTANCE is its only object, guarded by the private constructor, and it
 * declares no other members.
 */
package com.tornebex.weather.common.callback;

import org.jetbrains.annotations.NotNull;

public final class DefaultCallbacks {

    @NotNull
    public static final DefaultCallbacks INSTANCE = new DefaultCallbacks();

    private DefaultCallbacks() {

    }
}
