package valnotix;

import com.bytedance.hume.readapk.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * <pre>
 * Signing Block 获取工具
 * </pre>
 *
 */
public final class ApkSigningReader {
  private ApkSigningReader() {}

  /**
   * Maps section id to payload. Returns null when the file cannot be opened or the block is not
   * found (IOException or SignatureNotFoundException).
   */
  private static Map<Integer, ByteBuffer> readSigningBlock(File sourceApk) {
    Map<Integer, ByteBuffer> signingBlock = null;
    RandomAccessFile rafFile = null;
    FileChannel fileChannel = null;
    try {
      rafFile = new RandomAccessFile(sourceApk, "r");
      fileChannel = rafFile.getChannel();
      signingBlock = SigningBlockUtils.readIdValues(SigningBlockUtils.findSigningBlock(fileChannel).getFirst());
    } catch (IOException ignore) {
    } catch (SignatureNotFoundException ignore) {
    } finally {
      // The channel and the file are closed in separate try blocks, so a failure closing one still
      // closes the other.
      try {
        if (null != fileChannel) {
          fileChannel.close();
        }
      } catch (IOException ignore) {
      }
      try {
        if (null != rafFile) {
          rafFile.close();
        }
      } catch (IOException ignore) {
      }
    }
    return signingBlock;
  }

  /**
   * Copies position..limit relative to arrayOffset. For example, offset 4, position 8 and limit 20
   * copy indices 12..23, which is 12 bytes. The buffer must be array-backed.
   */
  private static byte[] copyBytes(ByteBuffer buffer) {
    byte[] data = buffer.array();
    int offset = buffer.arrayOffset();
    return Arrays.copyOfRange(
        data, offset + buffer.position(), offset + buffer.limit());
  }

  /**
   * Read strings from signing block. return empty string when not found
   *
   * @param file     file
   * @param sectionIds section id
   * @return section strings
   */
  public static String[] readStrings(File file, int[] sectionIds) {
    byte[][] blocks = readBlocks(file, sectionIds);
    if (blocks == null) return null;
    // One string per id, in the same order. An absent id yields "".
    String[] result = new String[sectionIds.length];
    try {
      for (int i = 0; i < sectionIds.length; i++) {
        if (blocks[i] != null) {
          result[i] = new String(blocks[i], "UTF-8");
        } else {
          result[i] = "";
        }
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * read data from signing block.
   *
   * @param file      file
   * @param sectionIds section id
   * @return raw data
   */
  public static byte[][] readBlocks(File file, int[] sectionIds) {
    Map<Integer, ByteBuffer> sections = readSigningBlock(file);
    // Null means the block is unreadable or the id list is empty, so callers must check for it.
    if (sections == null || sectionIds.length <= 0) {
      return null;
    }
    byte[][] result = new byte[sectionIds.length][];
    for (int i = 0; i < sectionIds.length; i++) {
      ByteBuffer buffer = sections.get(sectionIds[i]);
      // Ids absent from the block leave a null entry.
      if (buffer != null) {
        result[i] = copyBytes(buffer);
      }
    }
    return result;
  }
}
