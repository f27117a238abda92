package com.anythink.core.api;

/**
 * Plain stand-in for the AnyThink SDK's placement status: a load pending, an ad cached.
 */
public class ATAdStatusInfo {

    private final boolean loading;
    private final boolean ready;

    ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}
