package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the AnyThink SDK's entry point: the calls are no-ops that record what they got.
 */
public final class ATSDK {

    public static String appId;
    public static String appKey;
    public static boolean networkLogDebug;
    public static boolean integrationChecked;
    public static Map<String, Object> customMap;
    public static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        ATSDK.customMap = customMap;
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        placementCustomMaps.put(placementId, customMap);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        // Sets a flag only, where the SDK's call writes the integration status of each network to
        // the log.
        integrationChecked = true;
    }
}
