// Plain stand-in for UMeng share's platform names (com.umeng.socialize; sign-in services are not
// rebuilt).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
