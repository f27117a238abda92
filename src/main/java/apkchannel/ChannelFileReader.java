/*
 * Opens the APK with ZipFile only to read its comment, and turns any IOException, such as a
 * missing or non-zip file, into null.
 */
package apkchannel;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * <pre>
 * 从 APK 文件中读取渠道
 * </pre>
 * The channel written into the APK's zip comment, in the JSON form that HumeChannelReader parses,
 * e.g. {"hume_channel_id":"huawei"}.
 */
public final class ChannelFileReader {
  private ChannelFileReader() {}

  /**
   * Returns the zip comment, or null when the file has none or cannot be read.
   */
  public static String read(File apkFile) {
    // The zip is closed on every path.
    try (ZipFile zipFile = new ZipFile(apkFile)) {
      return zipFile.getComment();
    } catch (IOException e) {
      return null;
    }
  }
}
