/*
 * Both entries share one client package, so checking whether that package is installed gives the
 * same answer for either platform.
 */
package com.tornebex.common.utils.umeng

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The third-party platforms UMConfig signs in with: UMeng's platform and the client's package.
 */
enum class UMPlatform(val thirdParty: SHARE_MEDIA, val packageName: String) {
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm"),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm")
}
