/*
 * Locates the APK Signing Block in a ZIP file and splits it into id-value entries.
 * findSigningBlock searches the file's tail for the end-of-central-directory record and takes the
 * central directory offset from it. It then checks the footer just before that offset and reads
 * the whole block. readIdValues takes that block and walks its length-prefixed pairs. All reads
 * are positional, so the channel's own position is left as it was, and every returned buffer is
 * little-endian.
 */
package valnotix;

import com.bytedance.hume.readapk.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <pre>
 * APK Signing Block 定位与解析 (APK Signature Scheme v2 block layout)
 * </pre>
 * The block sits right before the ZIP central directory: uint64 size, the id-value pairs, uint64
 * size again, then the 16-byte magic "APK Sig Block 42". Buffers are heap (array-backed).
 */
public final class SigningBlockUtils {
  private static final int EOCD_SIZE = 22;
  private static final int EOCD_SIGNATURE = 0x06054b50;
  private static final int MAX_COMMENT_SIZE = 0xffff;
  private static final long MAGIC_LO = 0x20676953204b5041L;
  private static final long MAGIC_HI = 0x3234206b636f6c42L;
  private static final int FOOTER_SIZE = 24;

  private SigningBlockUtils() {}

  /**
   * Returns the whole signing block (little-endian, array-backed) and its offset in the file.
   */
  public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
    long cdOffset = findCentralDirectoryOffset(channel);
    // The smallest block is the leading 8-byte size plus the 24-byte footer, so a central
    // directory starting before byte 32 leaves no room for one.
    if (cdOffset < FOOTER_SIZE + 8) {
      throw new SignatureNotFoundException("No APK Signing Block before central directory");
    }
    ByteBuffer footer = read(channel, cdOffset - FOOTER_SIZE, FOOTER_SIZE);
    long sizeInFooter = footer.getLong(0);
    if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
      throw new SignatureNotFoundException("No APK Signing Block before central directory");
    }
    // The size field excludes itself, so the whole block is size plus 8, and the cap of
    // Integer.MAX_VALUE - 8 keeps that sum in an int. Example: size 4096 gives a 4104-byte block
    // starting 4104 bytes before the central directory.
    if (sizeInFooter < FOOTER_SIZE || sizeInFooter > Integer.MAX_VALUE - 8) {
      throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
    }
    int totalSize = (int) (sizeInFooter + 8);
    long blockOffset = cdOffset - totalSize;
    if (blockOffset < 0) {
      throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
    }
    ByteBuffer block = read(channel, blockOffset, totalSize);
    // The leading size field must repeat the footer's size.
    if (block.getLong(0) != sizeInFooter) {
      throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match");
    }
    return Pair.of(block, blockOffset);
  }

  /**
   * Maps each pair's id to its value, a slice of the block.
   */
  public static Map<Integer, ByteBuffer> readIdValues(ByteBuffer block) throws SignatureNotFoundException {
    // Pairs lie between the leading size field and the footer; each is a uint64 length, then a
    // 4-byte id and the value, and the length covers both id and value.
    ByteBuffer pairs = slice(block, 8, block.capacity() - FOOTER_SIZE);
    Map<Integer, ByteBuffer> idValues = new LinkedHashMap<Integer, ByteBuffer>();
    while (pairs.hasRemaining()) {
      if (pairs.remaining() < 8) {
        throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry");
      }
      long len = pairs.getLong();
      // A length under 4 cannot hold the id, and one beyond the remaining bytes would run past the
      // pairs area.
      if (len < 4 || len > pairs.remaining()) {
        throw new SignatureNotFoundException("APK Signing Block entry size out of range: " + len);
      }
      int start = pairs.position();
      int id = pairs.getInt();
      // A repeated id keeps its first place in the map's order but takes the last value.
      idValues.put(id, slice(pairs, start + 4, start + (int) len));
      pairs.position(start + (int) len);
    }
    return idValues;
  }

  private static long findCentralDirectoryOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
    long fileSize = channel.size();
    if (fileSize < EOCD_SIZE) {
      throw new SignatureNotFoundException("Not a ZIP file");
    }
    // The EOCD record ends the file, followed only by a comment of up to 65535 bytes.
    int tailSize = (int) Math.min(fileSize, EOCD_SIZE + MAX_COMMENT_SIZE);
    ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
    // Tries comment lengths from 0 upward, so the record nearest the end wins, and a match also
    // needs its comment-length field to equal the bytes after it. Example: in a 100-byte file with
    // no comment, the record starts at 78.
    for (int commentLength = 0; commentLength <= tailSize - EOCD_SIZE; commentLength++) {
      int eocd = tailSize - EOCD_SIZE - commentLength;
      if (tail.getInt(eocd) == EOCD_SIGNATURE
          && (tail.getShort(eocd + 20) & 0xffff) == commentLength) {
        // The central directory offset, read as an unsigned 32-bit value.
        return tail.getInt(eocd + 16) & 0xffffffffL;
      }
    }
    throw new SignatureNotFoundException("ZIP End of Central Directory record not found");
  }

  private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
    ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    // A positional read may return fewer bytes than asked, so it loops until the buffer is full
    // and fails if the file ends first.
    while (buffer.hasRemaining()) {
      if (channel.read(buffer, offset + buffer.position()) < 0) {
        throw new IOException("Unexpected end of file");
      }
    }
    // Flipping sets position 0 and limit to the bytes read, so callers index from the start.
    buffer.flip();
    return buffer;
  }

  private static ByteBuffer slice(ByteBuffer source, int start, int end) {
    // Works on a duplicate so the source's position and limit stay untouched; slice() yields a
    // big-endian view, so the byte order is set again.
    ByteBuffer copy = source.duplicate();
    copy.limit(end);
    copy.position(start);
    return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
  }
}
