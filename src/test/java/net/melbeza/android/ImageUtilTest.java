package net.melbeza.android;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.io.File;
import java.nio.file.Files;

import net.melbeza.android.graphics.CanvasUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L12: images decoded, resized, rotated, encoded and filtered on real pixels. */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {
	static final int BLUE = 0xFF285AC8; // legend.png

	@Before
	public void setUp() {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
	}

	static Bitmap row(int... colors) {
		return ImageUtil.getBitmap(colors, colors.length, 1);
	}

	@Test
	public void drawableByNameIsDecodedResizedEncodedAndComposited() throws Exception {
		assertTrue(ImageUtil.isBitmap("legend"));
		Bitmap legend = ImageUtil.getBitmap("legend");
		assertEquals(40, legend.getWidth());
		assertEquals(160, legend.getHeight());
		Bitmap small = ImageUtil.resize(legend, 10, 40);
		assertEquals(10 * 40, ImageUtil.getPixels(small).length);
		assertEquals(BLUE, ImageUtil.getPixel(small, 5, 20));

		byte[] png = ImageUtil.getPNGByteArray(small);
		assertTrue(ImageUtil.isBitmap(png));
		assertEquals(BLUE, ImageUtil.getBitmap(png).getPixel(9, 39));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
		Files.write(file.toPath(), png);
		assertTrue(ImageUtil.isBitmap(file));
		assertEquals(BLUE, ImageUtil.getBitmap(file).getPixel(9, 39));
		Bitmap jpeg = ImageUtil.getBitmapBase64(ImageUtil.getBase64(small));
		assertEquals(10, jpeg.getWidth());
		assertEquals(40, jpeg.getHeight());

		// the app's layering: the map under a half transparent frame, through the native library
		int[] map = ImageUtil.getPixels(1, 1, Color.WHITE);
		int[] mesh = { 0x80FF0000 };
		ImageProcessing.alpha(map, mesh, mesh, 1, 1);
		assertEquals(0xFFFF7F7F, mesh[0]);

		Bitmap canvas = ImageUtil.getBitmap(20, 20, Color.BLACK);
		assertTrue(CanvasUtil.drawBitmap(new Canvas(canvas), small, new Rect(0, 0, 10, 10)));
		assertEquals(BLUE, canvas.getPixel(5, 5));
		assertEquals(Color.BLACK, canvas.getPixel(15, 15));
	}

	@Test
	public void rotationsTurnThePixels() {
		Bitmap rg = row(Color.RED, Color.GREEN);
		Bitmap right = ImageUtil.rotate(rg, ImageUtil.ROTATE_RIGHT);
		assertEquals(1, right.getWidth());
		assertEquals(Color.RED, right.getPixel(0, 0));
		assertEquals(Color.GREEN, right.getPixel(0, 1));
		Bitmap left = ImageUtil.rotate(rg, ImageUtil.ROTATE_LEFT);
		assertEquals(Color.GREEN, left.getPixel(0, 0));
		assertEquals(Color.GREEN, ImageUtil.rotate(rg, ImageUtil.ROTATE_CARACOLE).getPixel(0, 0));
		assertSame(rg, ImageUtil.rotate(rg, -1));
	}

	@Test
	public void resizeFitsAndRejectsEmptySizes() {
		Bitmap wide = ImageUtil.getBitmap(80, 40, Color.RED);
		assertNull(ImageUtil.resize(wide, 0, 10));
		assertNull(ImageUtil.resize((Bitmap) null, 10, 10));
		Bitmap inline = ImageUtil.resizeInline(wide, 40, 40);
		assertEquals(40, inline.getWidth());
		assertEquals(20, inline.getHeight());
		Bitmap outline = ImageUtil.resizeOutline(wide, 20, 20);
		assertEquals(20, outline.getWidth());
		assertEquals(20, outline.getHeight());
		// the four argument form clips the fitted image and turns it
		Bitmap turned = ImageUtil.resizeInline(ImageUtil.getBitmap(40, 20, Color.RED), 20, 10, ImageUtil.ROTATE_RIGHT);
		assertEquals(10, turned.getWidth());
		assertEquals(20, turned.getHeight());
		assertEquals(Color.RED, turned.getPixel(5, 10));
	}

	@Test
	public void paddingBorderAndClipPaintTheirColours() {
		Bitmap dot = ImageUtil.getBitmap(1, 1, Color.RED);
		Bitmap padded = ImageUtil.padding(dot, 2, Color.BLUE);
		assertEquals(5, padded.getWidth());
		assertEquals(Color.BLUE, padded.getPixel(0, 0));
		assertEquals(Color.RED, padded.getPixel(2, 2));
		Bitmap framed = ImageUtil.border(ImageUtil.getBitmap(5, 5, Color.RED), 1, Color.GREEN);
		assertEquals(Color.GREEN, framed.getPixel(0, 0));
		assertEquals(Color.RED, framed.getPixel(2, 2));
		Bitmap clipped = ImageUtil.clip(dot, new Rect(0, 0, 2, 1));
		assertEquals(Color.RED, clipped.getPixel(0, 0));
		assertEquals(Color.BLACK, clipped.getPixel(1, 0));
		assertEquals(0xFF4C4C4C, ImageUtil.gray(ImageUtil.getBitmap(1, 1, Color.RED)).getPixel(0, 0));
	}

	@Test
	public void filtersRunInOrderOnTheBitmap() {
		ImageProcessingEX ex = new ImageProcessingEX();
		ex.setFilter(1, ImageProcessingEX.FILTER_NEGA);
		ex.setParam(ImageProcessingEX.PARAM_BRIGHTNESS, 16);
		Bitmap src = row(0xFF102030, 0xFF000000);
		Bitmap out = ex.execute(src);
		assertNotSame(src, out);
		assertEquals(0xFF102030, src.getPixel(0, 0));
		assertEquals(0xFFDFCFBF, out.getPixel(0, 0));
		ex.setFilter(0, ImageProcessingEX.FILTER_FLIP_LR);
		assertSame(src, ex.execute(src, true));
		assertEquals(0xFFEFEFEF, src.getPixel(0, 0));
		// every listed filter reaches its native function
		for (String filter : ImageProcessingEX.filters()) {
			ImageProcessingEX one = new ImageProcessingEX();
			one.setFilter(0, filter);
			assertEquals(filter, 2, one.execute(src).getWidth());
		}
	}
}
