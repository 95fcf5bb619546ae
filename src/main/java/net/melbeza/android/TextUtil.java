/*
 * Provides two groups of text helpers: string utilities (URL encoding, line splitting, quote
 * doubling, joining) and text layout measured with an Android Paint. Layout goes through
 * DrawSetting. getDrawSettingH or getDrawSettingV measures the text as rows or columns of nLine
 * characters. getSizeH and getSizeV return only the overall size from that result. drawH and drawV
 * allocate a bitmap of that size and paint the text into it. getTextSizeH and getTextSizeV search
 * upward for the largest whole text size whose measured size still fits a box, and they change the
 * Paint's text size as they go. Vertical drawing consults the CharSetting table to rotate and
 * shift particular characters.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.graphics.Size;
import net.melbeza.android.graphics.SizeF;
import net.melbeza.android.math.MathUtil;

public class TextUtil {
	/**
	 * Encodes every element in place and returns the same array, so the caller's array is
	 * overwritten.
	 */
	public static String[] urlencode(final String[] src) {
		for(int i = 0; i < src.length; i++) {
			src[i] = urlencode(src[i]);
		}
		return src;
	}

	public static String urlencode(final String src) {
		String result = src;
		try {
			// URLEncoder does form encoding, writing a space as '+' and a literal '+' as '%2B', so
			// replacing '+' afterwards changes only spaces: "a b+c" becomes "a+b%2Bc" and then
			// "a%20b%2Bc".
			result = URLEncoder.encode(src, "UTF-8");
			result = result.replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// On failure the input string is returned unchanged.
			Logger.error(String.format("[%s::%s] failed to urlencode.", "TextUtil", "urlencodeRFC3986"));
		}
		return result;
	}

	/**
	 * Same in-place contract as urlencode(String[]).
	 */
	public static String[] urlencodeRFC3986(final String[] src) {
		for(int i = 0; i < src.length; i++) {
			src[i] = urlencodeRFC3986(src[i]);
		}
		return src;
	}

	public static String urlencodeRFC3986(final String src) {
		String result = src;
		// Starts from urlencode's output and then adjusts the two characters URLEncoder treats
		// differently: '~' comes back as '%7E' and is restored, while '*' is left bare and gets
		// escaped. For example, "a b*~" gives "a%20b*%7E" from urlencode and "a%20b%2A~" here.
		result = urlencode(result);
		result = result.replace("%7E", "~");
		result = result.replace("*", "%2A");
		result = result.replace("+", " ");
		return result;
	}

	public static String[] split(final String src) {
		String[] result = null;
		// The alternation tries "\r\n" first, so a CRLF pair counts as one break instead of
		// leaving an empty line between '\r' and '\n'. String.split drops trailing empty strings,
		// so "a\r\nb\n" yields ["a", "b"].
		result = src.split("(\r\n|\r|\n)");
		return result;
	}
	
	public static String mysqlEscapeString(final String src) {
		// Doubles each single quote, so it's becomes it''s; no other character is touched.
		return src.replace("'", "''");
	}

	/**
	 * Builds one "key<delimiter>value" entry per key, in the order getKeys returns them; the
	 * entries are returned as an array and are not joined to each other.
	 */
	public static String[] join(final String delimiter, final HashMapEX map) {
		List<String> list = new ArrayList<String>();
		for(String key : map.getKeys()) {
			list.add(String.format("%s%s%s", key, delimiter, map.getString(key)));
		}
		return list.toArray(new String[0]);
	}
	public static String join(final String delimiter, final String[] array) {
		return implode(delimiter, array);
	}
	public static String implode(final String delimiter, final String[] array) {
		// Null and empty arrays give "". Otherwise elements are appended left to right with the
		// delimiter between them, so {"a","b","c"} with "," gives "a,b,c"; a one-element array
		// returns that element itself.
		if (array == null || array.length == 0) {
			return "";
		}
		String result = array[0];
		for(int i = 1; i < array.length; i++) {
			result = String.format("%s%s%s", result, delimiter, array[i]);		
		}
		return result;
	}

	public static float getTextSizeH(final String text, final Paint paint, final Size size) {
		float result = -1.0f;

		// -1 signals a null paint or empty text.
		if (paint == null || "".equals(text)) {
			return result;
		}
		// Searches upward from text size 1 in steps of 1 until the measured single-line size
		// exceeds size in either dimension, then returns the step before. If sizes 1 to 12 fit and
		// 13 does not, the loop exits with now = 13 and returns 12; if size 1 already overflows,
		// it returns 0. The Paint is left at the first size that overflowed, so callers must set
		// the size they want afterwards.
		paint.setTextSize(1.0f);
		float now = 1.0f;
		Size textSize = getSizeH(text, paint);
		while(textSize.width <= size.width &&
			  textSize.height <= size.height) {
			paint.setTextSize(++now);
			textSize = getSizeH(text, paint);
		}

		result = now - 1.0f;
		return result;
	}

	public static float getTextSizeV(final String text, final Paint paint, final Size size) {
		float result = -1.0f;

		if (paint == null || "".equals(text)) {
			return result;
		}
		// Same search as getTextSizeH, but each size is measured as a single vertical column
		// through getSizeV.
		paint.setTextSize(1.0f);
		float now = 1.0f;
		Size textSize = getSizeV(text, paint);
		while(textSize.width <= size.width &&
			  textSize.height <= size.height) {
			paint.setTextSize(++now);
			textSize = getSizeV(text, paint);
		}

		result = now - 1.0f;
		return result;	
	}

	/**
	 * nLineが負の時、縦に１行描画
	 * nLineが正の時、縦にnLine文字で縦に描画
	 */
	protected static DrawSetting getDrawSettingV(final String text, final Paint paint, int nLine) {
		DrawSetting result = null;
		
		if (text == null || paint == null) {
			Logger.error(TextUtil.class, "getSizeV", "text or paint is null.");
			return result;
		} else if (nLine < 0 || nLine == 0) {
			// Zero is treated like a negative count: the whole text becomes one column.
			nLine = text.length();
		}

		result = new DrawSetting();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Each cell is one font-spacing wide and top-to-bottom tall; FontMetrics.top is negative,
		// so -top + bottom is the full glyph height. Columns = ceil(length / nLine): 10 characters
		// with nLine 4 give 3 columns, a bitmap 3 cells wide and 4 cells high.
		result.charactor.width = paint.getFontSpacing();
		result.charactor.height = (-metrics.top) + metrics.bottom;
		result.lines = MathUtil.ceil(((float)text.length() / (float)nLine));
		result.size.width = MathUtil.ceil(result.charactor.width * result.lines);
		result.size.height = MathUtil.ceil(result.charactor.height * nLine);
		// base is the distance from a cell's top down to the baseline, which drawText needs as its
		// y.
		result.base = -metrics.top;
		Logger.trace(TextUtil.class, "getSizeV", "size is ( %d, %d ).", result.charactor.width, result.charactor.height);
		return result;
	}
	protected static DrawSetting getDrawSettingH(final String text, final Paint paint, int nLine) {
		DrawSetting result = null;
		
		if (text == null || paint == null) {
			Logger.error(TextUtil.class, "getSizeH", "text or paint is null.");
			return result;
		} else if (nLine < 0 || nLine == 0) {
			// As in getDrawSettingV, a zero or negative nLine puts the whole text on one row.
			nLine = text.length();
		}
		
		result = new DrawSetting();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		result.lines = MathUtil.ceil((float)text.length() / (float)nLine);
		// Horizontal layout measures real string widths instead of using a fixed cell width, so
		// the cell width is set to -1 and not read.
		result.charactor.width = -1;
		result.charactor.height = (-metrics.top) + metrics.bottom;
		result.size.width = 0;
		// The bitmap width is the widest of the nLine-character chunks taken at offsets 0, nLine,
		// 2*nLine and so on; "abcdefg" with nLine 3 measures "abc", "def" and "g" over 3 rows.
		for(int i = 0; i < result.lines; i++) {
			result.size.width = MathUtil.max(result.size.width, MathUtil.ceil(paint.measureText(StringUtil.substr(text, i * nLine, nLine))));
		}
		result.size.height = MathUtil.ceil(result.charactor.height * result.lines);
		result.base = -metrics.top;
		Logger.trace(TextUtil.class, "getSizeH", "size is ( %d, %d ).", result.size.width, result.size.height);
		return result;
	}
	
	public static Size getSizeH(final String text, final Paint paint) {
		// nLine 0 selects a single row for the whole text.
		return getSizeH(text, paint, 0);
	}
	
	public static Size getSizeH(final String text, final Paint paint, int nLine) {
		Size result = null;
		
		DrawSetting setting = getDrawSettingH(text, paint, nLine);
		// Null comes back when text or paint is null.
		if (setting == null) {
			Logger.error(TextUtil.class, "getSizeH", "failed to get DrawSetting.");
			return result;
		}
		result = setting.size;
		return result;
	}
	
	public static Size getSizeV(final String text, final Paint paint) {
		return getSizeV(text, paint, 0);
	}
	
	public static Size getSizeV(final String text, final Paint paint, int nLine) {
		Size result = null;
		
		DrawSetting setting = getDrawSettingV(text, paint, nLine);
		if (setting == null) {
			Logger.error(TextUtil.class, "getSizeV", "failed to get DrawSetting.");
			return result;
		}
		result = setting.size;
		return result;
	}
	
	/**
	 * nLineが負の時、横に１行描画
	 * nLineが正の時、横にnLine文字で縦に描画
	 */
	public static Bitmap drawH(final String text, final Paint paint) {
		return drawH(text, paint, 0);
	}
	public static Bitmap drawH(final String text, final Paint paint, int nLine) {
		Bitmap result = null;
		
		if (text == null || paint == null) {
			Logger.error(TextUtil.class, "drawH", "text or paint is null.");
			return result;
		} else if (nLine < 0 || nLine == 0) {
			// nLine is normalised here as well as in getDrawSettingH because the drawing loop
			// below slices the text with it.
			nLine = text.length();
		}

		DrawSetting setting = getDrawSettingH(text, paint, nLine);
		result = ImageUtil.getBitmap(setting.size.width, setting.size.height);
		Canvas canvas = new Canvas(result);
		for(int i = 0; i < setting.lines; i++) {
			// Row i's baseline is i cell heights down plus base, and every row starts at x 0.
			canvas.drawText(StringUtil.substr(text, i * nLine, nLine), 0, (setting.charactor.height * i) + setting.base, paint);
		}

		return result;
	}

	//縦書(nLineが省略された場合、縦に一文字分表示)
	public static Bitmap drawV(final String text, final Paint paint) {
		return drawV(text, paint, 0);
	}
	public static Bitmap drawV(final String text, final Paint paint, int nLine) {
		Bitmap result = null;
		
		// Unlike drawH, empty text is rejected here too.
		if (text == null || paint == null || text.length() == 0) {
			Logger.error(TextUtil.class, "drawV", "text or paint is null.");
			return result;
		} else if (nLine < 0 || nLine == 0) {
			nLine = text.length();
		}

		DrawSetting setting = getDrawSettingV(text, paint, nLine);
		result = ImageUtil.getBitmap(setting.size.width, setting.size.height);
		Canvas canvas = new Canvas(result);
		// Columns run right to left: drawing starts in the rightmost cell and moves one cell width
		// left on each line feed.
		float x = setting.size.width - setting.charactor.width;
		float y = setting.base;
		int length = text.length();
		for(int i = 0; i < length; i++) {
			String charactor = text.substring(i, i + 1);
			// Characters found in CharSetting are rotated by its angle about the pen point and
			// shifted by its x and y fractions of the cell size, measured in the rotated frame;
			// all other characters are drawn upright. save and restore keep the rotation from
			// reaching the next character.
			CharSetting s = CharSetting.getSetting(charactor);
			if (s == null) {
				canvas.drawText(charactor, x, y, paint);
			} else {
				canvas.save();
				canvas.rotate((float)s.angle, x, y);
				canvas.drawText(charactor, x + (setting.charactor.width * s.x), y + (setting.charactor.height * s.y), paint);
				canvas.restore();
			}
			// The test runs before y advances, so the column wraps once the next cell would pass
			// the bitmap height. With nLine 3, cell height 20, base 16 and height 60, y goes 16,
			// 36, 56; at the third character 76 > 60, so three characters fill a column.
			boolean isLineFeed = (y + setting.charactor.height) > setting.size.height;
			y += setting.charactor.height;
			if (isLineFeed) {
				x -= setting.charactor.width;
				y = setting.base;
			}
		}

		return result;	
	}

	/**
	 *  縦書用文字設定
	 */
	public static class CharSetting {
		/**
		 * Checked only by isPunctuationMark and separate from the settings table.
		 */
		private static final String PUNCTUATION_MARK[] = {"、", "。", "「", "」"};
		/**
		 * Per-character vertical adjustments: angle in degrees, and x and y as fractions of cell
		 * width and height. For "、" with a 20 by 20 cell, the glyph is drawn 12 right and 12 up
		 * from the pen point, unrotated.
		 */
		public static final CharSetting settings[] = {
			//句読点等
			new CharSetting("、"	, 0.0f		, 0.6f		, -0.6f		),
			new CharSetting("。"	, 0.0f		, 0.6f		, -0.6f		),
			new CharSetting("「"	, 90.0f		, -1.0f		, -0.3f		),
			new CharSetting("」"	, 90.0f		, -1.0f		, 0.0f		),
			//小文字
			//ひらがな
			new CharSetting("ぁ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ぃ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ぅ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ぇ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ぉ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("っ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ゃ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ゅ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ょ"	, 0.0f		, 0.1f		, -0.1f		),
			//カタカナ
			new CharSetting("ァ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ィ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ゥ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ェ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ォ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ッ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ャ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ュ"	, 0.0f		, 0.1f		, -0.1f		),
			new CharSetting("ョ"	, 0.0f		, 0.1f		, -0.1f		),
			//記号
			new CharSetting("ー"	, 90.0f		, -0.7f		, -0.2f		),
			//半角英字
			new CharSetting("a"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("b"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("c"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("d"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("e"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("f"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("g"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("h"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("i"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("j"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("k"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("l"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("m"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("n"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("o"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("p"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("q"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("r"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("s"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("t"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("u"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("v"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("w"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("x"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("y"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("z"	, 90.0f		, 0.0f		, -0.1f		),
			//半角英大字
			new CharSetting("A"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("B"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("C"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("D"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("E"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("F"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("G"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("H"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("I"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("J"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("K"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("L"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("M"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("N"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("O"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("P"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Q"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("R"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("S"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("T"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("U"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("V"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("W"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("X"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Y"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Z"	, 90.0f		, 0.0f		, -0.1f		),
			//全角英字
			new CharSetting("ａ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｂ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｃ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｄ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｅ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｆ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｇ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｈ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｉ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｊ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｋ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｌ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｍ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｎ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｏ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｐ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｑ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｒ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｓ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｔ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｕ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｖ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｗ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｘ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｙ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("ｚ"	, 90.0f		, 0.0f		, -0.1f		),
			//全角英大字
			new CharSetting("Ａ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｂ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｃ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｄ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｅ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｆ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｇ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｈ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｉ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｊ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｋ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｌ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｍ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｎ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｏ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｐ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｑ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｒ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｓ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｔ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｕ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｖ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｗ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｘ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｙ"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("Ｚ"	, 90.0f		, 0.0f		, -0.1f		),
			//記号
			new CharSetting("："	, 90.0f		, -0.8f		, -0.2f		),
			new CharSetting("；"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("／"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting(""	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting(":"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting(";"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("/"	, 90.0f		, 0.0f		, -0.1f		),
			new CharSetting("."	, 90.0f		, 0.0f		, -0.1f		),
		};
		
		public final float		angle;
		public final float		x;
		public final float		y;
		public final String		charcter;
		
		public CharSetting(String c, float angle, float x, float y) {
			this.charcter = c;
			this.angle	= angle;
			this.x		= x;
			this.y		= y;
		}

		/**
		 * Linear scan by exact string equality; the first match wins, and null means the character
		 * is drawn unchanged.
		 */
		public static CharSetting getSetting(String c) {
			CharSetting result = null;
			for(int i = 0; i < settings.length; i++) {
				if (settings[i].charcter.equals(c)) {
					result = settings[i];
					break;
				}
			}
			return result;
		}
		
		/**
		 * True only for the four marks in PUNCTUATION_MARK.
		 */
		public static boolean isPunctuationMark(String c) {
			boolean result = false;
			for(int i = 0; i < PUNCTUATION_MARK.length; i++) {
				if (PUNCTUATION_MARK[i].equals(c)) {
					result = true;
					break;
				}
			}
			return result;
		}
	}
	
	/**
	 * Layout result shared by measuring and drawing: size is the whole bitmap, charactor is one
	 * cell, lines is the row or column count, and base is the baseline offset within a cell.
	 */
	protected static class DrawSetting {
		Size		size;
		SizeF		charactor;
		int			lines;
		float		base;
		DrawSetting() {
			this.size = new Size();
			this.charactor = new SizeF();
			this.lines = 0;
			this.base	= 0.0f;
		}
	}
}
