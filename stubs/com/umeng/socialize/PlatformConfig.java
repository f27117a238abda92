// Plain stand-in for UMeng share's platform keys (com.umeng.socialize; sign-in services are not
// rebuilt): the keys are accepted and not used.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
