/*
 * Holds string constants used as configuration keys, in groups for readiness and channel, UM_ keys
 * and TP_ keys, plus a stateless INSTANCE. Each value spells its own constant name.
 */
package com.tornebex.weather.common.config;

import org.jetbrains.annotations.NotNull;

public final class ConfigKeys {

    /**
     * Lookups compare the string value, not the field name, so editing a value splits it from
     * anything keyed by the old text.
     */
    @NotNull
    public static final String CONFIG_READY = "CONFIG_READY";
    @NotNull
    public static final String CHANNEL = "CHANNEL";
    @NotNull
    public static final String RANGERS_ID = "RANGERS_ID";

    @NotNull
    public static final String UM_APP_KEY = "UM_APP_KEY";
    @NotNull
    public static final String UM_PUSH_SECRET = "UM_PUSH_SECRET";

    /**
     * The TP_ constants that follow are separate keys; no two share a value, so each one resolves
     * on its own.
     */
    @NotNull
    public static final String TP_ID = "TP_ID";
    @NotNull
    public static final String TP_KEY = "TP_KEY";
    //插屏
    @NotNull
    public static final String TP_INSERT_ID = "TP_INSERT_ID";
    @NotNull
    public static final String TP_SMALL_INSERT_ID = "TP_SMALL_INSERT_ID";
    @NotNull
    public static final String TP_OUT_INSERT_ID = "TP_OUT_INSERT_ID";
    //信息流
    @NotNull
    public static final String TP_NATIVE_ID = "TP_NATIVE_ID";
    @NotNull
    public static final String TP_OUT_NATIVE_ID = "TP_OUT_NATIVE_ID";

    @NotNull
    public static final String TP_BANNER_ID = "TP_BANNER_ID";
    @NotNull
    public static final String TP_REWARD_ID = "TP_REWARD_ID";
    @NotNull
    public static final String TP_SPLASH_ID = "TP_SPLASH_ID";

    /**
     * Only instance; the private constructor blocks others and the class has no instance state.
     */
    @NotNull
    public static final ConfigKeys INSTANCE = new ConfigKeys();

    private ConfigKeys() {
    }
}
