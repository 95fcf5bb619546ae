/*
 * Reads, lists and copies the bundled asset databases/sample.db. It also checks that absent
 * assets, directories and badly formed paths fail with false or null. Before each test,
 * ContextUtil is bound to the Robolectric application.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.melbeza.android.io.InputStreamUtil;

/** The app's assets through AssetUtil and AssetManagerUtil. */
@RunWith(RobolectricTestRunner.class)
public class AssetUtilTest {

	private static final String DB = "databases/sample.db";

	@Before
	public void setUp() {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
	}

	@Test
	public void assetIsReadListedAndCopied() {
		assertTrue(AssetUtil.has(DB));
		byte[] bytes = AssetUtil.get(DB);
		// The first 15 bytes are the SQLite header text, which shows that the real file was read.
		assertTrue(new String(bytes, 0, 15).equals("SQLite format 3"));
		// AssetManagerUtil.open and AssetUtil.get must yield the same bytes.
		assertArrayEquals(bytes, InputStreamUtil.read(AssetManagerUtil.open(DB)));
		assertArrayEquals(new String[] {"sample.db"}, AssetUtil.getList("databases"));
		// A name pattern that matches nothing gives an empty array, not null.
		assertArrayEquals(new String[] {}, AssetUtil.getList("databases", "\\.txt$"));
		String out = new File(InternalStorage.getFilesDir(), "out").getAbsolutePath();
		// A file goes under an existing directory by its name, a directory beneath its own name.
		assertTrue(FileUtil.mkdir(out));
		assertTrue(AssetUtil.copy(DB, out));
		assertArrayEquals(bytes, FileUtil.read(out + "/sample.db"));
		assertTrue(AssetUtil.copy("databases", out));
		assertArrayEquals(bytes, FileUtil.read(out + "/databases/sample.db"));
	}

	@Test
	public void missingOrMisnamedAssetsFail() {
		// has is false for the databases directory, although getList lists it.
		assertFalse(AssetUtil.has("databases"));
		assertFalse(AssetUtil.has("none.db"));
		assertNull(AssetUtil.get("none.db"));
		assertNull(AssetManagerUtil.open("none.db"));
		// A leading slash on the asset path makes copy fail, and so does a relative target path.
		assertFalse(AssetUtil.copy("/" + DB, "/tmp/x"));
		assertFalse(AssetUtil.copy(DB, "relative/x"));
	}
}
