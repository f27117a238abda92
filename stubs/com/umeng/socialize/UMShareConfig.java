// Plain stand-in for UMeng share's options (com.umeng.socialize; sign-in services are not
// rebuilt).
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
