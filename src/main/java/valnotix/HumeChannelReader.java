/*
 * Reads channel data from the installed APK's signing block and returns the value under
 * "hume_channel_id". loadCache fills three cached strings once per process, and every path in
 * checks the initialized flag first. Slots 0 and 1 hold the channel payload, with a fallback to
 * ChannelFileReader when both are empty; slot 2 holds a second JSON payload, trimmed before use.
 * getChannelId picks the first non-empty channel slot and parses it as JSON.
 */
package valnotix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import apkchannel.ChannelFileReader;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Hume Channel 渠道获取工具
 * </pre>
 *
 */
public class HumeChannelReader {

  public static final String TAG = "HumeSDK";

  /**
   * 版本
   *
   * @return the 版本
   */
  public static String getVersion() {
    return "1.0.0";
  }

  private static final int SECTION_ID_1 = 1903654776;
  private static final int SECTION_ID_2 = -1721342362;
  private static final int SECTION_ID_3 = 1903654775;

  /**
   * Each entry point runs loadCache once, when this flag is false. Volatile makes the set flag
   * visible to other threads; the public entry point is synchronized, so only one thread loads.
   */
  private static volatile boolean initialized = false;
  /**
   * Three slots, initially null, replaced by loadCache; TextUtils.isEmpty treats null as empty, so
   * the untouched array reads as three empty values.
   */
  private static String[] cachedValues = new String[3];

  private static String getCachedPayload(Context context) {
    if (!initialized) {
      loadCache(context);
      // Set after loadCache whatever its outcome, so a failed read is not retried later.
      initialized = true;
    }
    // First non-empty channel slot wins; slot 1 is used only when slot 0 is empty.
    if (!TextUtils.isEmpty(cachedValues[0])) return cachedValues[0];
    if (!TextUtils.isEmpty(cachedValues[1])) return cachedValues[1];
    return "";
  }

  /**
   * Turns the top-level keys of a JSON object into a string map; empty input or any parse failure
   * gives null, not an empty map.
   */
  private static Map<String, String> parseJson(String data) {
    if (TextUtils.isEmpty(data)) return null;
    try {
      JSONObject json = new JSONObject(data);
      Iterator<String> iterator = json.keys();
      Map<String, String> map = new HashMap<String, String>();
      while (iterator.hasNext()) {
        Object next = iterator.next();
        map.put(next.toString(), json.getString(next.toString()));
      }
      return map;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static Map<String, String> loadPayloadMap(Context context) {
    if (!initialized) {
      loadCache(context);
      initialized = true;
    }
    Map<String, String> payload = parseJson(cachedValues[2]);
    // Never returns null: an empty or unparsable slot 2 becomes an empty map.
    return payload == null ? new HashMap<String, String>() : payload;
  }

  private static void loadCache(Context context) {
    // Requested in this order, so cachedValues[0] comes from SECTION_ID_2, [1] from SECTION_ID_3
    // and [2] from SECTION_ID_1.
    int[] sectionIds = {SECTION_ID_2, SECTION_ID_3, SECTION_ID_1};
    final String sourCeDir = getSourceDir(context);
    // Without an APK path all three slots become empty strings, and the file fallback below is
    // skipped.
    if (TextUtils.isEmpty(sourCeDir)) {
      cachedValues = new String[] {"", "", ""};
      return;
    }
    File apkFile = new File(sourCeDir);
    String[] result = ApkSigningReader.readStrings(apkFile, sectionIds);
    // A null result means no signing block was read, so the previous slots are kept.
    if (result == null) {
      result = cachedValues;
    }
    cachedValues = result;
    if (cachedValues.length >= 2) {
      if (TextUtils.isEmpty(cachedValues[0]) && TextUtils.isEmpty(cachedValues[1])) {
        // 签名块中没有渠道时从文件中读取
        String channel = ChannelFileReader.read(apkFile);
        // A null result from the file reader is stored as "" so later isEmpty checks stay
        // consistent.
        cachedValues[0] = channel == null ? "" : channel;
      }
    }
    if (cachedValues.length >= 3) {
      if (!TextUtils.isEmpty(cachedValues[2])) {
        int len = cachedValues[2].length();
        // Drops two characters from each end: a 7-character value keeps indices 2 to 4, three
        // characters; 4 or fewer become "".
        if (len > 4) {
          cachedValues[2] = cachedValues[2].substring(2, len - 2);
        } else {
          cachedValues[2] = "";
        }
      }
    }
  }

  private static String getSourceDir(Context context) {
    try {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      if (applicationInfo == null) {
        return null;
      }
      // Any Throwable, or missing ApplicationInfo, yields null, which loadCache treats as no path.
      return applicationInfo.sourceDir;
    } catch (Throwable ignored) {
    }
    return null;
  }

  /**
   * Gets channel id.
   *
   * @param context the context
   * @return the channel id
   */
  public static synchronized String getChannelId(final Context context) {
    if (!initialized) {
      loadCache(context);
      initialized = true;
    }
    // A non-JSON or empty payload gives null or an empty map, so "" is returned; a JSON object
    // without the key returns null from map.get.
    Map<String, String> map = parseJson(getCachedPayload(context));
    if (map != null && map.size() > 0) {
      return map.get("hume_channel_id");
    }
    return "";
  }
}
