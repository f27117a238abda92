package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle SDK's ad manager: only its version, which the app logs.
 */
public class TTAdManager {

    public String getSDKVersion() {
        // Always this fixed text, whereas Pangle's manager gives the SDK's version string.
        return "stand-in";
    }
}
