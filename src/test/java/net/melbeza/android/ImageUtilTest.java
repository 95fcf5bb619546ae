/*
 * Checks ImageUtil's Bitmap helpers, ImageProcessingEX's filter chain and the native
 * ImageProcessing routines on small pixel sets whose results can be worked out by hand. Pixel
 * arrays are ARGB ints in row-major order, with width and height passed alongside. The buffer test
 * depends on call order: initialize sizes the native buffers, setBuffer and getBuffer share them,
 * and release frees them so has reports 0.
 */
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

/** Images decoded, resized, rotated, encoded and filtered on real pixels. */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {
	/**
	 * The legend drawable's colour at the sampled points, used to check that resizing and encoding
	 * keep it.
	 */
	static final int BLUE = 0xFF285AC8; // legend.png

	@Before
	public void setUp() {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
	}

	static Bitmap row(int... colors) {
		// A bitmap one pixel high with the given colours from left to right.
		return ImageUtil.getBitmap(colors, colors.length, 1);
	}

	@Test
	public void drawableByNameIsDecodedResizedEncodedAndComposited() throws Exception {
		// A bare name resolves to a drawable resource.
		assertTrue(ImageUtil.isBitmap("legend"));
		Bitmap legend = ImageUtil.getBitmap("legend");
		assertEquals(40, legend.getWidth());
		assertEquals(160, legend.getHeight());
		Bitmap small = ImageUtil.resize(legend, 10, 40);
		// getPixels returns width times height ints.
		assertEquals(10 * 40, ImageUtil.getPixels(small).length);
		assertEquals(BLUE, ImageUtil.getPixel(small, 5, 20));

		byte[] png = ImageUtil.getPNGByteArray(small);
		assertTrue(ImageUtil.isBitmap(png));
		assertEquals(BLUE, ImageUtil.getBitmap(png).getPixel(9, 39));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
		Files.write(file.toPath(), png);
		assertTrue(ImageUtil.isBitmap(file));
		assertEquals(BLUE, ImageUtil.getBitmap(file).getPixel(9, 39));
		// getBase64 encodes lossily here, so only the size is checked, not the colours.
		Bitmap jpeg = ImageUtil.getBitmapBase64(ImageUtil.getBase64(small));
		assertEquals(10, jpeg.getWidth());
		assertEquals(40, jpeg.getHeight());

		// the app's layering: the map under a half transparent frame, through the native library
		int[] map = ImageUtil.getPixels(1, 1, Color.WHITE);
		int[] mesh = { 0x80FF0000 };
		// The result goes into the third array, here mesh itself: half-alpha red over white keeps
		// red at 0xFF while green and blue drop from 0xFF about halfway, to 0x7F.
		ImageProcessing.alpha(map, mesh, mesh, 1, 1);
		assertEquals(0xFFFF7F7F, mesh[0]);

		Bitmap canvas = ImageUtil.getBitmap(20, 20, Color.BLACK);
		// small is drawn scaled into the top-left 10 by 10 square, leaving the rest black.
		assertTrue(CanvasUtil.drawBitmap(new Canvas(canvas), small, new Rect(0, 0, 10, 10)));
		assertEquals(BLUE, canvas.getPixel(5, 5));
		assertEquals(Color.BLACK, canvas.getPixel(15, 15));
	}

	@Test
	public void rotationsTurnThePixels() {
		Bitmap rg = row(Color.RED, Color.GREEN);
		// Rotating right turns the 2x1 row into a 1x2 column with the left pixel on top.
		Bitmap right = ImageUtil.rotate(rg, ImageUtil.ROTATE_RIGHT);
		assertEquals(1, right.getWidth());
		assertEquals(Color.RED, right.getPixel(0, 0));
		assertEquals(Color.GREEN, right.getPixel(0, 1));
		Bitmap left = ImageUtil.rotate(rg, ImageUtil.ROTATE_LEFT);
		assertEquals(Color.GREEN, left.getPixel(0, 0));
		// ROTATE_CARACOLE also puts green at the first pixel.
		assertEquals(Color.GREEN, ImageUtil.rotate(rg, ImageUtil.ROTATE_CARACOLE).getPixel(0, 0));
		// An unknown rotation code returns the same bitmap object.
		assertSame(rg, ImageUtil.rotate(rg, -1));
	}

	@Test
	public void resizeFitsAndRejectsEmptySizes() {
		Bitmap wide = ImageUtil.getBitmap(80, 40, Color.RED);
		// A zero target dimension or a null bitmap gives null.
		assertNull(ImageUtil.resize(wide, 0, 10));
		assertNull(ImageUtil.resize((Bitmap) null, 10, 10));
		// resizeInline fits 80x40 inside 40x40 keeping 2:1, giving 40x20; resizeOutline fills
		// 20x20 exactly.
		Bitmap inline = ImageUtil.resizeInline(wide, 40, 40);
		assertEquals(40, inline.getWidth());
		assertEquals(20, inline.getHeight());
		Bitmap outline = ImageUtil.resizeOutline(wide, 20, 20);
		assertEquals(20, outline.getWidth());
		assertEquals(20, outline.getHeight());
		// the four argument form clips the fitted image and turns it
		Bitmap turned = ImageUtil.resizeInline(ImageUtil.getBitmap(40, 20, Color.RED), 20, 10, ImageUtil.ROTATE_RIGHT);
		// 40x20 fits 20x10, then ROTATE_RIGHT swaps it to 10x20.
		assertEquals(10, turned.getWidth());
		assertEquals(20, turned.getHeight());
		assertEquals(Color.RED, turned.getPixel(5, 10));
	}

	@Test
	public void paddingBorderAndClipPaintTheirColours() {
		Bitmap dot = ImageUtil.getBitmap(1, 1, Color.RED);
		// A 2-pixel margin on each side makes the width 2 + 1 + 2 = 5, with the source at (2, 2).
		Bitmap padded = ImageUtil.padding(dot, 2, Color.BLUE);
		assertEquals(5, padded.getWidth());
		assertEquals(Color.BLUE, padded.getPixel(0, 0));
		assertEquals(Color.RED, padded.getPixel(2, 2));
		Bitmap framed = ImageUtil.border(ImageUtil.getBitmap(5, 5, Color.RED), 1, Color.GREEN);
		// The outer ring turns green while the centre stays red.
		assertEquals(Color.GREEN, framed.getPixel(0, 0));
		assertEquals(Color.RED, framed.getPixel(2, 2));
		// The part of the rectangle past the 1-pixel source is filled with black.
		Bitmap clipped = ImageUtil.clip(dot, new Rect(0, 0, 2, 1));
		assertEquals(Color.RED, clipped.getPixel(0, 0));
		assertEquals(Color.BLACK, clipped.getPixel(1, 0));
		assertEquals(0xFF4C4C4C, ImageUtil.gray(ImageUtil.getBitmap(1, 1, Color.RED)).getPixel(0, 0));
	}

	@Test
	public void filtersRunInOrderOnTheBitmap() {
		ImageProcessingEX ex = new ImageProcessingEX();
		// Filters are placed by slot index, so slot 1 can be set before slot 0.
		ex.setFilter(1, ImageProcessingEX.FILTER_NEGA);
		ex.setParam(ImageProcessingEX.PARAM_BRIGHTNESS, 16);
		Bitmap src = row(0xFF102030, 0xFF000000);
		Bitmap out = ex.execute(src);
		// execute(src) returns a new bitmap and leaves src unchanged.
		assertNotSame(src, out);
		assertEquals(0xFF102030, src.getPixel(0, 0));
		// 0xFF102030 brightened by 16 becomes 0xFF203040, then negation gives 0xFFDFCFBF, so
		// brightness runs before the filters.
		assertEquals(0xFFDFCFBF, out.getPixel(0, 0));
		ex.setFilter(0, ImageProcessingEX.FILTER_FLIP_LR);
		// With true it works in place; after the flip, src's second pixel, black brightened to
		// 0x101010 and negated to 0xEFEFEF, lands at x 0.
		assertSame(src, ex.execute(src, true));
		assertEquals(0xFFEFEFEF, src.getPixel(0, 0));
		// every listed filter reaches its native function
		for (String filter : ImageProcessingEX.filters()) {
			ImageProcessingEX one = new ImageProcessingEX();
			one.setFilter(0, filter);
			// Each listed filter alone must return a bitmap of width 2.
			assertEquals(filter, 2, one.execute(src).getWidth());
		}
	}

	@Test
	public void nativePixelsCountConvertScaleAndFilter() {
		int[] px = { Color.RED, 0xFF102030, 0, Color.RED }, hsv = new int[4], back = new int[4];
		// Two of the four pixels are exactly red.
		assertEquals(2, ImageProcessing.count(px, 2, 2, Color.RED));
		assertEquals("0 1 1 2", ImageProcessing.area(new int[] { 0, 0, Color.RED, 0 }, 2, 2));
		ImageProcessing.RGB2HSV(px, hsv, 2, 2);
		assertEquals(0xFF69AA30, hsv[1]); // hue 210 / 2, saturation 170, value 48
		ImageProcessing.HSV2RGB(hsv, back, 2, 2);
		// The conversion round-trips exactly for these pixels.
		assertArrayEquals(px, back);
		int[] four = new int[16], three = new int[3], cut = new int[2];
		ImageProcessing.resize(new int[] { 1, 2, 3, 4 }, four, 2, 2, 4, 4);
		// Doubling 2x2 to 4x4 makes each source pixel a 2x2 block.
		assertArrayEquals(new int[] { 1, 1, 2, 2, 1, 1, 2, 2, 3, 3, 4, 4, 3, 3, 4, 4 }, four);
		ImageProcessing.copy(px, three);
		// copy fills the destination's length, three of the four pixels.
		assertArrayEquals(new int[] { Color.RED, 0xFF102030, 0 }, three);
		ImageProcessing.clip(px, cut, 2, 2, 1, 1, 2, 1, 128);
		assertArrayEquals(new int[] { 0x80FF0000, 0 }, cut);
		int[] white = { Color.WHITE, Color.WHITE };
		ImageProcessing.alphaRect(white, new int[] { 0x80FF0000 }, white, 2, 1, 1, 0, 1, 1);
		// Only the second pixel is blended with the half-alpha red; the first stays white.
		assertArrayEquals(new int[] { Color.WHITE, 0xFFFF7F7F }, white);
		int[] rg = { Color.RED, Color.GREEN };
		ImageProcessing.bandpass(rg, 2, 1, 200, 255, 0, 50, 0, 50);
		// Red lies inside all three bands and stays; green does not and is replaced by a gray.
		assertArrayEquals(new int[] { Color.RED, 0xFF959595 }, rg);
		int[] line = { Color.BLACK, Color.WHITE, Color.BLACK };
		ImageProcessing.outOfFocus(line, 3, 1, 1);
		// With one white among three, every pixel ends at a third of 255, 0x55.
		assertArrayEquals(new int[] { 0xFF555555, 0xFF555555, 0xFF555555 }, line);
		ImageProcessing.clear(line, 3, 1, Color.BLUE);
		assertArrayEquals(new int[] { Color.BLUE, Color.BLUE, Color.BLUE }, line);
		// a lone white speck takes its 8 neighbours' black; acnode2 looks at the 4 beside it only
		int k = Color.BLACK, w = Color.WHITE;
		int[] speck = { k, k, k, k, w, k, k, k, k }, cross = { w, k, w, k, w, k, w, k, w };
		ImageProcessing.acnode(speck, 3, 3);
		// All nine pixels are black afterwards.
		assertEquals(9, ImageProcessing.count(speck, 3, 3, k));
		ImageProcessing.acnode2(cross, 3, 3);
		// Only the centre turns black, since its four side neighbours are black; the corners stay
		// white.
		assertArrayEquals(new int[] { w, k, w, k, k, k, w, k, w }, cross);
	}

	@Test
	public void nativeBuffersAreKeptForTheInitializedSize() {
		int[] kept = { 1, 2 }, read = new int[2];
		ImageProcessing.initialize(2, 1);
		ImageProcessing.setBuffer(kept, 2, 1, 3);
		ImageProcessing.getBuffer(read, 2, 1, 3);
		// Reading back with the same arguments returns the stored pixels.
		assertArrayEquals(kept, read);
		// pixels that moved from the previous frame by more than the distance are painted
		ImageProcessing.setPrevious(new int[] { Color.BLACK, Color.BLACK }, 2, 1);
		int[] frame = { 0xFF000010, 0xFF0000F0 };
		// The second pixel's blue 0xF0 is more than 32 from black and is painted red; the first's
		// 0x10 is within 32 and kept.
		ImageProcessing.differenceOverwrite(frame, 2, 1, Color.RED, 32);
		assertArrayEquals(new int[] { 0xFF000010, Color.RED }, frame);
		ImageProcessing.finalize(1, 1);
		// After finalize(1, 1) the 2x1 buffers still exist; release is what frees them.
		assertEquals(1, ImageProcessing.has(2, 1));
		ImageProcessing.release();
		assertEquals(0, ImageProcessing.has(2, 1));
	}

	@Test
	public void resizeInlineScalesASameRatioImage() {
		Bitmap halves = ImageUtil.getBitmap(40, 20, Color.RED);
		// The right half is painted green so the result shows whether both halves keep their
		// place.
		halves.setPixels(ImageUtil.getPixels(20, 20, Color.GREEN), 0, 20, 20, 0, 20, 20);
		// The target has the same 2:1 ratio, so the whole image scales by half with no cropping.
		Bitmap small = ImageUtil.resizeInline(halves, 20, 10, ImageUtil.ROTATE_NONE);
		assertEquals(20, small.getWidth());
		assertEquals(Color.RED, small.getPixel(5, 5));
		assertEquals(Color.GREEN, small.getPixel(15, 5));
	}
}
