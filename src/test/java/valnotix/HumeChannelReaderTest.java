/*
 * Tests HumeChannelReader.getChannelId on APKs built in memory. A one-entry ZIP is given either an
 * APK Signing Block before its central directory or a JSON archive comment. It is then written to
 * a temp file set as the application's sourceDir. A null sourceDir is expected to give an empty
 * string.
 */
package valnotix;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HumeChannelReaderTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void resetCache() throws Exception {
    // Resets the reader's static initialized flag and three-slot cachedValues through reflection
    // so every test starts from the same state.
    setStatic("initialized", false);
    setStatic("cachedValues", new String[3]);
  }

  @Test
  public void readsChannelFromSigningBlockPair() throws Exception {
    byte[] zip = zip(null);
    byte[] value = "{\"hume_channel_id\":\"huawei\"}".getBytes(StandardCharsets.UTF_8);
    // A v2 signature pair first, then the channel pair (SECTION_ID_2).
    ByteBuffer pairs = ByteBuffer.allocate(12 + 3 + 12 + value.length).order(ByteOrder.LITTLE_ENDIAN);
    // Each pair is an 8-byte length counting the 4-byte ID plus the value, then the ID and the
    // value; with the 28-byte JSON, the pairs take 12+3+12+28 = 55 bytes.
    pairs.putLong(4 + 3).putInt(0x7109871a).put(new byte[3]);
    pairs.putLong(4 + value.length).putInt(-1721342362).put(value);
    // The size counts everything after the leading size field: pairs, trailing size and 16-byte
    // magic. So 55 + 24 = 79, and the whole block is 79 + 8 = 87 bytes.
    long size = pairs.capacity() + 24;
    ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
    block.putLong(size).put(pairs.array()).putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

    // Insert the block before the central directory and move the directory offset in the EOCD.
    ByteBuffer eocd = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
    // With a null comment the EOCD record is the last 22 bytes, and its central-directory offset
    // sits 16 bytes into it.
    int cdOffset = eocd.getInt(zip.length - 22 + 16);
    eocd.putInt(zip.length - 22 + 16, cdOffset + block.capacity());
    ByteArrayOutputStream apk = new ByteArrayOutputStream();
    // Readers locate the block by the size and magic just before the central directory, so it goes
    // between the entries and the directory.
    apk.write(zip, 0, cdOffset);
    apk.write(block.array());
    apk.write(zip, cdOffset, zip.length - cdOffset);

    assertEquals("huawei", HumeChannelReader.getChannelId(contextWithApk(apk.toByteArray())));
  }

  @Test
  public void withoutSigningBlockReadsChannelFromZipComment() throws Exception {
    byte[] apk = zip("{\"hume_channel_id\":\"vivo\"}");
    assertEquals("vivo", HumeChannelReader.getChannelId(contextWithApk(apk)));
  }

  @Test
  public void withoutSourceDirChannelIsEmpty() throws Exception {
    context.getApplicationInfo().sourceDir = null;
    assertEquals("", HumeChannelReader.getChannelId(context));
  }

  private static byte[] zip(String comment) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream out = new ZipOutputStream(bytes)) {
      out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
      out.write(new byte[] {1, 2, 3});
      out.closeEntry();
      out.setComment(comment);
    }
    return bytes.toByteArray();
  }

  private Context contextWithApk(byte[] apk) throws Exception {
    File file = File.createTempFile("channel", ".apk");
    file.deleteOnExit();
    Files.write(file.toPath(), apk);
    context.getApplicationInfo().sourceDir = file.getPath();
    return context;
  }

  private static void setStatic(String name, Object value) throws Exception {
    Field field = HumeChannelReader.class.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }
}
