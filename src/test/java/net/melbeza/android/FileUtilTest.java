/*
 * Exercises FileUtil's path, file, listing and image helpers on a scratch directory "t" under the
 * app's internal files directory, plus InputStreamReaderUtil. Paths are plain strings, and write
 * and mkdir create missing parents, as the nested targets show. Listing helpers return File arrays
 * that names() turns into a sorted list of names, so checks do not depend on listing order.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.melbeza.android.io.InputStreamReaderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FileUtil IO, list, size, stat and image over the io/ wrappers. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

	private String dir;

	@Before
	public void setUp() {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		// Every path below is built from this absolute string.
		dir = new File(InternalStorage.getFilesDir(), "t").getAbsolutePath();
	}

	@Test
	public void writeReadListSizeCopyDelete() {
		String a = dir + "/sub/a.txt";
		assertTrue(FileUtil.write("hello", a));
		// The third argument appends, so the file holds 11 bytes: 5 from "hello" and 6 from "
		// world".
		assertTrue(FileUtil.write(" world", a, true));
		assertEquals("hello world", FileUtil.readString(a));
		assertEquals(11, FileUtil.sizeB(a));
		assertTrue(FileUtil.copy(a, dir + "/b.txt"));
		assertArrayEquals(FileUtil.read(a), FileUtil.read(new File(dir, "b.txt")));
		// Moving into an existing directory keeps the name, so sub then holds both a.txt and
		// b.txt.
		assertTrue(FileUtil.mv(dir + "/b.txt", dir + "/sub"));
		assertEquals(Arrays.asList("a.txt", "b.txt"), names(FileUtil.listFilesRecursive(dir)));
		// delete removes the whole tree, sub and its files included.
		assertTrue(FileUtil.delete(dir));
		assertFalse(FileUtil.isExist(dir));
	}

	@Test
	public void textReadThroughAReaderKeepsItsCharacters() {
		String text = "雨 rain";
		// The reader decodes UTF-8 and read encodes it again, so the multi-byte character must
		// come back intact.
		byte[] read = InputStreamReaderUtil.read(new InputStreamReader(
			new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
		assertEquals(text, new String(read, StandardCharsets.UTF_8));
	}

	@Test
	public void listFiltersAndCounts() {
		FileUtil.write("1", dir + "/x.log");
		FileUtil.write("22", dir + "/y.txt");
		FileUtil.write("333", dir + "/d/z.log");
		FileUtil.mkdir(dir + "/e/f");
		// Only the top level counts: Files sees x.log and y.txt, Dirs sees d and e, All sees the
		// four; nested z.log and f are not counted.
		assertEquals(2, FileUtil.Files.count(dir));
		assertEquals(2, FileUtil.Dirs.count(dir));
		assertEquals(4, FileUtil.All.count(dir));
		// Counting inside a file rather than a directory gives -1.
		assertEquals(-1, FileUtil.Files.count(dir + "/x.log"));
		FileFilterEX logs = new FileFilterEX();
		logs.setName("\\.log$");
		assertEquals(Arrays.asList("x.log", "z.log"), names(FileUtil.listFilesRecursive(dir, logs)));
		// Only f is an empty directory, since e holds f and d holds z.log.
		assertEquals(Arrays.asList("f"), names(FileUtil.listFilesEmpty(dir)));
		// Time bounds are in seconds against lastModified.
		new File(dir, "x.log").setLastModified(1000000000000L);
		FileFilterEX old = new FileFilterEX();
		// x.log now sits exactly at 1000000000 seconds, so an older bound at that value includes
		// it.
		old.setOlder(1000000000L);
		assertEquals(Arrays.asList("x.log"), names(FileUtil.Files.execute(dir, old)));
		FileFilterEX recent = new FileFilterEX();
		recent.setNewer(1000000001L);
		// Only y.txt, written just now, is newer than 1000000001 seconds; x.log at 1000000000
		// falls short.
		assertEquals(Arrays.asList("y.txt"), names(FileUtil.Files.execute(dir, recent)));
		assertNull(FileUtil.listFiles(dir + "/none"));
	}

	@Test
	public void statAndExpiry() {
		String f = dir + "/s.txt";
		// A missing file counts as expired.
		assertTrue(FileUtil.isExpired(f, 60));
		assertTrue(FileUtil.touch(f));
		assertTrue(FileUtil.isFile(f) && FileUtil.isEmpty(f) && FileUtil.isReadable(f));
		assertFalse(FileUtil.isExpired(f, 60));
		// 90 seconds old: expired against a 60-second limit but not against 120.
		new File(f).setLastModified(System.currentTimeMillis() - 90000);
		assertTrue(FileUtil.isExpired(f, 60));
		assertFalse(FileUtil.isExpired(f, 120));
		FileUtil.write(new byte[1536], f);
		// 1536 bytes is 1.5 KB; sizes are truncated, giving 1 KB and 0 MB.
		assertEquals(1, FileUtil.sizeKB(f));
		assertEquals(0, FileUtil.sizeMB(f));
		assertEquals(-1, FileUtil.sizeB(dir + "/missing"));
		assertEquals("gz", FileUtil.getExtension("/a/b.tar.gz"));
		// getName drops only the last extension.
		assertEquals("b.tar", FileUtil.getName("/a/b.tar.gz"));
		assertEquals("/a", FileUtil.dirname("/a/b.txt"));
		assertEquals("/a/b/c", FileUtil.join("/a/b", "c"));
		assertArrayEquals(new String[] {"a", "b"}, FileUtil.split("a/b"));
		// Only the last question mark and what follows it are cut.
		assertEquals("/a?b", FileUtil.trimLastQuestion("/a?b?c"));
	}

	@Test
	public void deleteReportsFailure() {
		// procfs files can't be removed, even by root.
		assertFalse(FileUtil.delete("/proc/version"));
		// The array form returns false when one of its entries cannot be deleted.
		assertFalse(FileUtil.delete(new String[] {"/proc/version", dir}));
		// An absent file counts as success.
		assertTrue(FileUtil.deleteIfExist(dir + "/none"));
	}

	@Test
	public void imagesAreWrittenAsPngAndJpeg() {
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		assertTrue(FileUtil.png(bitmap, dir + "/i.png"));
		assertTrue(FileUtil.jpg(bitmap, dir + "/i.jpg", 80));
		byte[] png = FileUtil.read(dir + "/i.png");
		// PNG keeps pixels exactly, so red reads back; the JPEG is checked only for its height.
		assertEquals(Color.RED, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(1, 1));
		byte[] jpg = FileUtil.read(dir + "/i.jpg");
		assertEquals(3, BitmapFactory.decodeByteArray(jpg, 0, jpg.length).getHeight());
		assertFalse(FileUtil.png((Bitmap) null, dir + "/n.png"));
	}

	private static java.util.List<String> names(File[] files) {
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		Arrays.sort(names);
		return Arrays.asList(names);
	}
}
