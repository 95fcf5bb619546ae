/*
 * Checks where cache, photo and data paths land as the shadow external storage state changes, plus
 * the expiring Cache and MimeUtil, with ContextUtil holding the application. Each test sets the
 * storage state it depends on through ShadowEnvironment, and free-space figures come from stats
 * registered with ShadowStatFs.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Internal/external storage, CacheUtil, Cache, DCIMUtil, MimeUtil. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(app);
	}

	@Test
	public void cachedFileLivesInInternalStorageWithoutSdcard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The query after '?' is dropped, so the cache name is image.jpg; with no card the file
		// lies in the app's private "cache" directory from getDir, not in getCacheDir.
		String path = CacheUtil.get("image.jpg?size=2");
		assertEquals(new File(app.getDir("cache", 0), "image.jpg").getAbsolutePath(), path);
		assertTrue(FileUtil.write("jpeg", path));
		assertTrue(CacheUtil.has("image.jpg"));
		assertTrue(CacheUtil.delete("image.jpg"));
		assertFalse(CacheUtil.has("image.jpg"));
		assertEquals(app.getFilesDir(), InternalStorage.getFilesDir());
		assertEquals(new File(app.getCacheDir(), "c.bin").getAbsolutePath(), InternalStorage.getCacheDirString("c.bin"));
	}

	@Test
	public void externalStorageFollowsItsState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(ExternalStorage.has());
		assertNull(ExternalStorage.getPath());
		// While unmounted, the path is null and free space is -1.
		assertEquals(-1, ExternalStorage.getFreeSpace());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
		assertTrue(ExternalStorage.isEnabled());
		// registerStats takes total, free and available blocks; getFreeSpace uses the available
		// count, 25, times BLOCK_SIZE.
		ShadowStatFs.registerStats(sd, 100, 50, 25);
		assertEquals(25 * ShadowStatFs.BLOCK_SIZE, ExternalStorage.getFreeSpace());
		// UNIT_KB shifts right by 10, dividing by 1024.
		assertEquals(25 * ShadowStatFs.BLOCK_SIZE >> 10, ExternalStorage.getFreeSpace(ExternalStorage.UNIT_KB));
		assertEquals(100 * ShadowStatFs.BLOCK_SIZE >> 10, ExternalStorage.getSpace(ExternalStorage.UNIT_KB));
		// With the shadow's 4096-byte blocks, 25 available blocks are exactly 100 KB, so the check
		// passes at 100 and fails at 101: the bound is inclusive.
		assertTrue(ExternalStorage.hasFreeSpace(ExternalStorage.UNIT_KB, 100));
		assertFalse(ExternalStorage.hasFreeSpace(ExternalStorage.UNIT_KB, 101));
		// The cache moves to <sdcard>/.data/<package>.
		assertEquals(sd + "/.data/net.melbeza.android.amesh/a.gif", CacheUtil.get("a.gif"));
		assertEquals(sd + "/DCIM", DCIMUtil.getDir());
		// The private photo is a 14-digit name with .jpg inside a DCIM subfolder.
		assertTrue(DCIMUtil.getPrivateFile().matches(sd + "/DCIM/amesh/\\d{14}\\.jpg"));
	}

	@Test
	public void cachedValueExpires() {
		// The third argument is the lifetime; a negative one still stores the value but it has
		// already expired, so has reports false.
		assertTrue(Cache.set("token", "abc", 60));
		assertTrue(Cache.has("token"));
		assertEquals("abc", Container.get(Cache.getKey("token")));
		assertTrue(Cache.set("old", "xyz", -1));
		assertFalse(Cache.has("old"));
		assertFalse(Cache.has("never-set"));
		assertTrue(Cache.remove("token"));
		assertFalse(Cache.has("token"));
	}

	@Test
	public void mimeTypeFromExtension() {
		// jpg is mapped on the shadow singleton first; an unmapped extension gives DEFAULT_MIME
		// and a path with no extension gives the default passed in.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
		assertEquals("image/jpeg", MimeUtil.get("/sd/photo.jpg"));
		assertEquals("image/jpeg", MimeUtil.get(new File("photo.jpg")));
		assertEquals(MimeUtil.DEFAULT_MIME, MimeUtil.get("/sd/photo.unknownext"));
		assertEquals("text/plain", MimeUtil.get("/sd/noext", "text/plain"));
	}
}
