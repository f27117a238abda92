/*
 * Stateless singleton with no members besides INSTANCE; the private constructor blocks any other
 * instance.
 */
package com.tornebex.weather.common.callback;

import org.jetbrains.annotations.NotNull;

public final class EmptyCallbacks {

    @NotNull
    public static final EmptyCallbacks INSTANCE = new EmptyCallbacks();

    private EmptyCallbacks() {

    }
}
