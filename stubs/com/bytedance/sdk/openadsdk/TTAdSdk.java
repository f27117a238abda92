package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle SDK's entry point: it hands out the stand-in ad manager.
 */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
