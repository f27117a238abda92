/*
 * Holds the string keys, type names, display labels and numeric IDs used to tag scenes,
 * notifications and package events, all as constants. Most string keys carry exactly their own
 * constant name as value. The private constructor leaves INSTANCE as the only object of this
 * class.
 */
package appstate;

import org.jetbrains.annotations.NotNull;

public final class StateKeys {

  @NotNull public static final String CARRIER_BATTERY_LEVEL20 = "CARRIER_BATTERY_LEVEL20";

  @NotNull public static final String CARRIER_BATTERY_LEVEL40 = "CARRIER_BATTERY_LEVEL40";

  @NotNull public static final String CARRIER_BATTERY_CONNECTED = "CARRIER_BATTERY_CONNECTED";

  @NotNull
  public static final String CARRIER_BATTERY_DISCONNECTED = "CARRIER_BATTERY_DISCONNECTED";

  @NotNull public static final String CARRIER_TIMING_SCENE = "CARRIER_TIMING_SCENE";

  @NotNull public static final String CARRIER_SCREEN_ON = "CARRIER_SCREEN_ON";

  @NotNull public static final String CARRIER_SCREEN_OFF = "CARRIER_SCREEN_OFF";

  /**
   * ID_ONE and ID_ONE_ALT both equal 1, so a comparison by value cannot tell them apart and a
   * switch cannot use both as case labels.
   */
  public static final int ID_ONE = 0x01;
  public static final int ID_ONE_ALT = 1;
  public static final int ID_TWO = 2;
  public static final int ID_THREE = 3;

  /**
   * Key string "TYPE"; the seven TYPE_* constants after it again hold their own names as values.
   */
  @NotNull public static final String KEY_TYPE = "TYPE";

  @NotNull public static final String TYPE_BATTERY_LOW = "TYPE_BATTERY_LOW";
  @NotNull public static final String TYPE_PHONE_BOOST = "TYPE_PHONE_BOOST";
  @NotNull public static final String TYPE_GARBAGE_CLEAN = "TYPE_GARBAGE_CLEAN";
  @NotNull public static final String TYPE_APP_LOCK = "TYPE_APP_LOCK";
  @NotNull public static final String TYPE_WIFI_BOOST = "TYPE_WIFI_BOOST";
  @NotNull public static final String TYPE_SAFE_CHECK = "TYPE_SAFE_CHECK";
  @NotNull public static final String TYPE_POWER_SAVING = "TYPE_POWER_SAVING";

  /**
   * Seven display labels in Chinese, listed in the same order as the TYPE_* constants, with texts
   * that match those names one by one: LABEL_1 reads battery cooling beside TYPE_BATTERY_LOW,
   * LABEL_4 app lock beside TYPE_APP_LOCK, LABEL_7 save power now beside TYPE_POWER_SAVING.
   */
  @NotNull public static final String LABEL_1 = "电池降温";
  @NotNull public static final String LABEL_2 = "手机加速";
  @NotNull public static final String LABEL_3 = "垃圾清理";
  @NotNull public static final String LABEL_4 = "应用锁";
  @NotNull public static final String LABEL_5 = "信号增强，WIFI提速";
  @NotNull public static final String LABEL_6 = "安全检测";
  @NotNull public static final String LABEL_7 = "立即省电";

  @NotNull public static final String CARRIER_NOTIFICATION = "CARRIER_NOTIFICATION";

  /** widget */
  @NotNull public static final String CARRIER_WIDGET = "CARRIER_WIDGET";

  /**
   * DAILY_TIPS and the three APK keys below hold their own names as values.
   */
  @NotNull public static final String DAILY_TIPS = "DAILY_TIPS";

  @NotNull public static final String INSTALL_APK = "INSTALL_APK";

  @NotNull public static final String UNINSTALL_APK = "UNINSTALL_APK";

  @NotNull public static final String UPDATE_APK = "UPDATE_APK";

  @NotNull public static final StateKeys INSTANCE = new StateKeys();

  private StateKeys() {}
}
