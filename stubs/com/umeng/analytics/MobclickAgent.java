// Plain stand-in for UMeng analytics (com.umeng.umsdk:common 9.8.9 cannot load under Robolectric:
// its classes fail bytecode verification). Analytics is a service that is not rebuilt: page and
// event calls are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
