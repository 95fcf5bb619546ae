/*
 * Runs an ordered chain of named pixel filters over an int pixel array or an Android Bitmap,
 * handing each step to static ImageProcessing calls. Callers first fill two maps: setFilter places
 * filter names at integer positions, and setParam stores tuning values under string keys. execute
 * then runs the preFilter adjustments, every filter in position order, and the postFilter
 * adjustments, all on one array that is passed along and returned. The Bitmap overloads wrap this
 * by reading pixels through ImageUtil and then either writing them back into the source bitmap or
 * building a new one. slideIndex is the only state carried from one execute call to the next.
 */
package net.melbeza.android;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 画像処理クラス(拡張実行クラス)
 * 
 */
public class ImageProcessingEX
{
	// -----------------------------------------------------------------------
	/* フィルタ定数 */
	public static final String FILTER_NONE = "none";
	/**
	 * Filter names are the values stored in the filter map and compared with equals in filter().
	 * Each constant whose name starts with FILTER_ is also returned by filters() through
	 * reflection, so a new constant is listed there automatically but has no effect until filter()
	 * gets a matching branch.
	 */
	public static final String FILTER_BINARY = "binary";
	public static final String FILTER_NEGA = "nega";
	public static final String FILTER_GRAY = "gray";
	public static final String FILTER_SEPIA = "sepia";
	public static final String FILTER_EMPHASIS_HORIZON = "emphasis_horizon";
	public static final String FILTER_EMPHASIS_VERTICAL = "emphasis_vertical";
	public static final String FILTER_SOLARIZATION_SINGLE = "solarization_single";
	public static final String FILTER_SOLARIZATION_DOUBLE = "solarization_double";
	public static final String FILTER_GOLD = "gold";
	public static final String FILTER_EMBOSS = "emboss";
	public static final String FILTER_FLIP_LR = "flip_lr";
	public static final String FILTER_FLIP_UD = "flip_ud";
	public static final String FILTER_GHOST = "ghost";
	public static final String FILTER_DIFFERENCE = "difference";
	public static final String FILTER_INTEGRAL = "integral";
	public static final String FILTER_SMOOTHING_HORIZON = "smoothing_horizon";
	public static final String FILTER_SMOOTHING_VERTICAL = "smoothing_vertical";
	public static final String FILTER_LAPLACIAN_4 = "laplacian_4";
	public static final String FILTER_LAPLACIAN_8 = "laplacian_8";
	public static final String FILTER_MINIMUM = "minimum";
	public static final String FILTER_MAXIMUM = "maximum";
	public static final String FILTER_SMOOTHING = "smoothing";
	public static final String FILTER_MIRROR_RL = "mirror_rl";
	public static final String FILTER_MIRROR_LR = "mirror_lr";
	public static final String FILTER_MIRROR_UB = "mirror_ub";
	public static final String FILTER_MIRROR_BU = "mirror_bu";
	public static final String FILTER_MOSAIC = "mosaic";
	public static final String FILTER_VIVID_UP = "vivid_up";
	public static final String FILTER_VIVID_DOWN = "vivid_down";
	public static final String FILTER_CIRCLE = "circle";
	public static final String FILTER_POSTERIZATION = "posterization";
	public static final String FILTER_EDGE = "edge";
	public static final String FILTER_RUB = "rub";
	public static final String FILTER_WATER_BRUSH = "water_brush";
	public static final String FILTER_SPONGE = "sponge";
	public static final String FILTER_DRY_BRUSH = "dry_brush";
	public static final String FILTER_RED_CLOUD = "red_cloud";
	public static final String FILTER_SHARP = "sharp";
	public static final String FILTER_PEN = "pen";
	public static final String FILTER_COLOR_PEN = "color_pen";
	public static final String FILTER_SANDBLASTING = "sandblasting";
	public static final String FILTER_SLIDE_VERTICAL = "slide_vertical";
	public static final String FILTER_ANALOG_TV = "analog_tv";
	public static final String FILTER_SKETCH = "sketch";
	public static final String FILTER_BLEACHING = "bleaching";
	public static final String FILTER_NEON = "neon";
	public static final String FILTER_COMIC = "comic";
	public static final String FILTER_PASTEL = "pastel";
	public static final String FILTER_EDGE_POSTERIZATION = "edge_posterization";
	public static final String FILTER_GRANNY = "granny";
	public static final String FILTER_MANA_GRAY = "mana_gray";
	public static final String FILTER_MANA_GRANNY = "mana_granny";
	public static final String FILTER_MANA_CONTRAST = "mana_contrast";
	public static final String FILTER_DARKING_CIRCLE = "darking_circle";
	public static final String FILTER_DARKING_LINEAR = "darking_linear";
	public static final String FILTER_OUT_OF_FOCUS_CIRCLE = "out_of_focus_circle";
	public static final String FILTER_OUT_OF_FOCUS_LINEAR = "out_of_focus_linear";
	public static final String FILTER_LIMIT = "limit";
	public static final String FILTER_POLAROID = "polaroid";
	// -----------------------------------------------------------------------
	/* パラメータキー定数 */
	public static final String PARAM_INTEGRAL = "integral";
	/**
	 * Parameter keys live in the separate params map, so a key string that equals a filter name,
	 * such as "integral" or "smoothing_vertical", never clashes with the filter entries.
	 */
	public static final String PARAM_SMOOTHING_HORIZON = "smoothing_horizont";
	public static final String PARAM_SMOOTHING_VERTICAL = "smoothing_vertical";
	public static final String PARAM_SMOOTHING = "smoothing";
	public static final String PARAM_POSTERIZATION = "posterization";
	public static final String PARAM_EDGE_POSTERIZATION = "edge_posterization";
	public static final String PARAM_MOSAIC = "mosaic";
	public static final String PARAM_CONTRAST = "contrast";
	public static final String PARAM_CONTRAST_RED = "contrast_red";
	public static final String PARAM_CONTRAST_GREEN = "contrast_green";
	public static final String PARAM_CONTRAST_BLUE = "contrast_blue";
	public static final String PARAM_GAMMA = "gamma";
	public static final String PARAM_BRIGHTNESS = "brightness";
	public static final String PARAM_EMPHASIS_RED = "emphasis_red";
	public static final String PARAM_EMPHASIS_GREEN = "emphasis_green";
	public static final String PARAM_EMPHASIS_BLUE = "emphasis_blue";
	public static final String PARAM_AMOUNT_RED = "amount_red";
	public static final String PARAM_AMOUNT_GREEN = "amount_green";
	public static final String PARAM_AMOUNT_BLUE = "amount_blue";
	public static final String PARAM_HUE_RED = "hue_red";
	public static final String PARAM_HUE_GREEN = "hue_green";
	public static final String PARAM_HUE_BLUE = "hue_blue";
	public static final String PARAM_RUB_LENGTH = "rub_length";
	public static final String PARAM_RUB_ALPHA = "rub_alpha";
	public static final String PARAM_SLIDE_VERTICAL = "slide_vertical";
	public static final String PARAM_DARKING_CENTER_X = "darking_center_x";
	public static final String PARAM_DARKING_CENTER_Y = "darking_center_y";
	public static final String PARAM_DARKING_INNER = "darking_inner";
	public static final String PARAM_DARKING_OUTER = "darking_outer";
	public static final String PARAM_DARKING_STRENGTH = "darking_strength";
	public static final String PARAM_DARKING_ANGLE = "darking_angle";
	public static final String PARAM_OUT_OF_FOCUS_CENTER_X = "out_of_focus_center_x";
	public static final String PARAM_OUT_OF_FOCUS_CENTER_Y = "out_of_focus_center_y";
	public static final String PARAM_OUT_OF_FOCUS_INNER = "out_of_focus_inner";
	public static final String PARAM_OUT_OF_FOCUS_OUTER = "out_of_focus_outer";
	public static final String PARAM_OUT_OF_FOCUS = "out_of_focus";
	public static final String PARAM_OUT_OF_FOCUS_STRENGTH = "out_of_focus_strength";
	public static final String PARAM_OUT_OF_FOCUS_ANGLE = "out_of_focus_angle";
	public static final String PARAM_LIMIT_RED = "limit_red";
	public static final String PARAM_LIMIT_GREEN = "limit_green";
	public static final String PARAM_LIMIT_BLUE = "limit_blue";
	public static final String PARAM_LIMIT_DH = "limit_dh";
	public static final String PARAM_LIMIT_DS = "limit_ds";
	public static final String PARAM_LIMIT_DV = "limit_dv";
	// -----------------------------------------------------------------------
	/* 各種パラメータ */
	protected HashMapEX filter = null;
	/**
	 * Keyed by the PARAM_ strings; most reads give their default inline in the getInteger or
	 * getFloat call, so an unset key falls back at each use rather than being filled in at
	 * construction.
	 */
	protected HashMapEX params = null;
	/**
	 * Start offset passed to slideVertical; it persists across execute calls so the slide advances
	 * from one call to the next, and only the FILTER_SLIDE_VERTICAL branch changes it.
	 */
	protected int slideIndex = 0;
	// -----------------------------------------------------------------------
	/**
	 * コンストラクタ
	 */
	public ImageProcessingEX()
	{
		// Both maps exist from construction on, so setFilter and setParam can be called before the
		// first execute; the filter map is used like a list keyed by position 0, 1, 2 and so on.
		this.filter = new HashMapEX();
		this.params = new HashMapEX();
	}
	// -----------------------------------------------------------------------
	/**
	 * 画像処理(int[]使用版)
	 * @param input 処理対象RGB配列
	 * @param width 画像幅
	 * @param height 画像高さ
	 * @return 処理済みRGB配列(返り値ではあるが、基本的には変更はinputに対して行われる)
	 */
	public int[] execute(int[] input, int width, int height)
	{
		// ImageProcessing keeps setup tied to the image size; initialize is called only when has
		// does not report this width and height as prepared, so repeated calls with the same size
		// skip it.
		if(this.has(width, height) == false){
			/* 初期化済みか確認後、未初期化の場合のみ初期化する */
			Logger.trace(this, "execute", String.format("( %d, %d ) initialized.", width, height));
			ImageProcessing.initialize(width, height);
		}
		// Order matters: brightness, contrast and gamma act on the raw pixels before any filter,
		// while emphasis, amount and hue act on the filtered result, so moving a step changes the
		// output.
		int[] work = this.preFilter(input, width, height);
		// Positions run from 0 to size-1 and are read with getString(i); setFilter fills gaps with
		// "none", so an entry is expected at each index in that range.
		for(int i = 0; i < this.filter.size(); i ++){
			work = this.filter(this.filter.getString(i), work, width, height);
		}
		work = this.postFilter(work, width, height);
		// work is the same reference as input at every stage, because preFilter, filter and
		// postFilter each return the array they were given; the output is whatever the
		// ImageProcessing calls wrote into it.
		return work;
	}

	/**
	 * 初期化済み検出
	 * @param width 画像幅
	 * @param height 画像高さ
	 * @return 初期化済みかどうか
	 */
	private boolean has(int width, int height)
	{
		// The library answers with an int flag, and only the value 1 counts as initialized.
		return ImageProcessing.has(width, height) == 1;
	}

	/* 後処理フィルタ */
	private int[] postFilter(int[] input, int width, int height)
	{
		// Each adjustment group runs only when at least one of its three channel values is
		// nonzero; an unset key reads as 0, so zero means skip rather than apply with zero
		// strength.
		int[] result = input;
		/* 強調 */
		if(this.params.getInteger(PARAM_EMPHASIS_RED, 0) != 0
				|| this.params.getInteger(PARAM_EMPHASIS_GREEN, 0) != 0
				|| this.params.getInteger(PARAM_EMPHASIS_BLUE, 0) != 0){
			ImageProcessing.emphasis(result, width, height, this.params.getInteger(PARAM_EMPHASIS_RED, 0), this.params.getInteger(PARAM_EMPHASIS_GREEN, 0), this.params.getInteger(PARAM_EMPHASIS_BLUE, 0));
		}
		/* 色量 */
		if(this.params.getInteger(PARAM_AMOUNT_RED, 0) != 0
				|| this.params.getInteger(PARAM_AMOUNT_GREEN, 0) != 0
				|| this.params.getInteger(PARAM_AMOUNT_BLUE, 0) != 0){
			ImageProcessing.amount(result, width, height, this.params.getInteger(PARAM_AMOUNT_RED), this.params.getInteger(PARAM_AMOUNT_GREEN), this.params.getInteger(PARAM_AMOUNT_BLUE));
		}
		/* 色相 */
		if(this.params.getInteger(PARAM_HUE_RED, 0) != 0
				|| this.params.getInteger(PARAM_HUE_GREEN, 0) != 0
				|| this.params.getInteger(PARAM_HUE_BLUE, 0) != 0){
			// Hue runs after emphasis and amount, so it sees channel values already changed by
			// them.
			ImageProcessing.hue(result, width, height, this.params.getInteger(PARAM_HUE_RED, 0), this.params.getInteger(PARAM_HUE_GREEN, 0), this.params.getInteger(PARAM_HUE_BLUE, 0));
		}
		return result;
	}

	/* 前処理フィルタ */
	private int[] preFilter(int[] input, int width, int height)
	{
		// As in postFilter, each step is skipped when its value is 0 or unset.
		int[] result = input;
		/* 明度 */
		if(this.params.getInteger(PARAM_BRIGHTNESS, 0) != 0){
			ImageProcessing.brightness(result, width, height, this.params.getInteger(PARAM_BRIGHTNESS, 0));
		}
		/* 指定コントラスト調整 */
		if(this.params.getInteger(PARAM_CONTRAST, 0) != 0){
			// The single contrast value is sent as the red, green and blue argument alike, so one
			// setting applies to all channels.
			ImageProcessing.contrast(result, width, height, this.params.getInteger(PARAM_CONTRAST, 0), this.params.getInteger(PARAM_CONTRAST, 0), this.params.getInteger(PARAM_CONTRAST, 0));
		}
		/* 個別コントラスト調整 */
		if(this.params.getInteger(PARAM_CONTRAST_RED, 0) != 0
				|| this.params.getInteger(PARAM_CONTRAST_GREEN, 0) != 0
				|| this.params.getInteger(PARAM_CONTRAST_BLUE, 0) != 0){
			// This runs after the uniform contrast, so when PARAM_CONTRAST and the per-channel
			// keys are both set, the two adjustments are applied one after the other.
			ImageProcessing.contrast(result, width, height, this.params.getInteger(PARAM_CONTRAST_RED, 0), this.params.getInteger(PARAM_CONTRAST_GREEN, 0), this.params.getInteger(PARAM_CONTRAST_BLUE, 0));
		}
		/* ガンマ値 */
		if(this.params.getInteger(PARAM_GAMMA, 0) != 0){
			ImageProcessing.gamma(result, width, height, this.params.getInteger(PARAM_GAMMA));
		}
		return result;
	}

	/* フィルタ適用 */
	private int[] filter(String type, int[] input, int width, int height)
	{
		// Every branch passes the array reference on, and a type that matches no branch, such as a
		// misspelled name, falls through and leaves the pixels as they were.
		int[] result = input;
		if(type.equals(FILTER_NONE)){
			ImageProcessing.none(result, width, height);
		}else if(type.equals(FILTER_BINARY)){
			ImageProcessing.binary(result, width, height);
		}else if(type.equals(FILTER_NEGA)){
			ImageProcessing.nega(result, width, height);
		}else if(type.equals(FILTER_GRAY)){
			ImageProcessing.gray(result, width, height);
		}else if(type.equals(FILTER_SEPIA)){
			ImageProcessing.sepia(result, width, height);
		}else if(type.equals(FILTER_EMPHASIS_HORIZON)){
			ImageProcessing.emphasisHorizon(result, width, height);
		}else if(type.equals(FILTER_EMPHASIS_VERTICAL)){
			ImageProcessing.emphasisVertical(result, width, height);
		}else if(type.equals(FILTER_SOLARIZATION_SINGLE)){
			ImageProcessing.solarizationSingle(result, width, height);
		}else if(type.equals(FILTER_SOLARIZATION_DOUBLE)){
			ImageProcessing.solarizationDouble(result, width, height);
		}else if(type.equals(FILTER_GOLD)){
			ImageProcessing.gold(result, width, height);
		}else if(type.equals(FILTER_EMBOSS)){
			ImageProcessing.emboss(result, width, height);
		}else if(type.equals(FILTER_FLIP_LR)){
			ImageProcessing.flipLR(result, width, height);
		}else if(type.equals(FILTER_FLIP_UD)){
			ImageProcessing.flipUD(result, width, height);
		}else if(type.equals(FILTER_GHOST)){
			ImageProcessing.ghost(result, width, height);
		}else if(type.equals(FILTER_DIFFERENCE)){
			ImageProcessing.difference(result, width, height);
		}else if(type.equals(FILTER_INTEGRAL)){
			// Float-valued filters read their parameter on each call, with 0.1f as the default, so
			// a value set with setParam takes effect on the next execute.
			ImageProcessing.integral(result, width, height, this.params.getFloat(PARAM_INTEGRAL, 0.1f));
		}else if(type.equals(FILTER_SMOOTHING_HORIZON)){
			ImageProcessing.smoothingHorizon(result, width, height, this.params.getFloat(PARAM_SMOOTHING_HORIZON, 0.1f));
		}else if(type.equals(FILTER_SMOOTHING_VERTICAL)){
			ImageProcessing.smoothingVertical(result, width, height, this.params.getFloat(PARAM_SMOOTHING_VERTICAL, 0.1f));
		}else if(type.equals(FILTER_LAPLACIAN_4)){
			ImageProcessing.laplacian4(result, width, height);
		}else if(type.equals(FILTER_LAPLACIAN_8)){
			ImageProcessing.laplacian8(result, width, height);
		}else if(type.equals(FILTER_MINIMUM)){
			ImageProcessing.minimum(result, width, height);
		}else if(type.equals(FILTER_MAXIMUM)){
			ImageProcessing.maximum(result, width, height);
		}else if(type.equals(FILTER_SMOOTHING)){
			ImageProcessing.smoothing(result, width, height, this.params.getInteger(PARAM_SMOOTHING, 0x3));
		}else if(type.equals(FILTER_MIRROR_LR)){
			ImageProcessing.mirrorLR(result, width, height);
		}else if(type.equals(FILTER_MIRROR_RL)){
			ImageProcessing.mirrorRL(result, width, height);
		}else if(type.equals(FILTER_MIRROR_UB)){
			ImageProcessing.mirrorUB(result, width, height);
		}else if(type.equals(FILTER_MIRROR_BU)){
			ImageProcessing.mirrorBU(result, width, height);
		}else if(type.equals(FILTER_MOSAIC)){
			// Integer-valued filters carry their defaults inline; for example, mosaic uses 4 and
			// posterization 8 when the key is unset.
			ImageProcessing.mosaic(result, width, height, this.params.getInteger(PARAM_MOSAIC, 4));
		}else if(type.equals(FILTER_VIVID_UP)){
			ImageProcessing.vividUp(result, width, height);
		}else if(type.equals(FILTER_VIVID_DOWN)){
			ImageProcessing.vividDown(result, width, height);
		}else if(type.equals(FILTER_CIRCLE)){
			ImageProcessing.circle(result, width, height);
		}else if(type.equals(FILTER_POSTERIZATION)){
			ImageProcessing.posterization(result, width, height, this.params.getInteger(PARAM_POSTERIZATION, 8));
		}else if(type.equals(FILTER_EDGE)){
			ImageProcessing.edge(result, width, height);
		}else if(type.equals(FILTER_RUB)){
			ImageProcessing.rub(result, width, height, this.params.getInteger(PARAM_RUB_LENGTH, 8), this.params.getInteger(PARAM_RUB_ALPHA, 224));
		}else if(type.equals(FILTER_WATER_BRUSH)){
			ImageProcessing.waterBrush(result, width, height);
		}else if(type.equals(FILTER_SPONGE)){
			ImageProcessing.sponge(result, width, height);
		}else if(type.equals(FILTER_DRY_BRUSH)){
			ImageProcessing.dryBrush(result, width, height);
		}else if(type.equals(FILTER_RED_CLOUD)){
			ImageProcessing.redCloud(result, width, height);
		}else if(type.equals(FILTER_SHARP)){
			ImageProcessing.sharp(result, width, height);
		}else if(type.equals(FILTER_PEN)){
			ImageProcessing.pen(result, width, height);
		}else if(type.equals(FILTER_COLOR_PEN)){
			ImageProcessing.colorPen(result, width, height);
		}else if(type.equals(FILTER_SANDBLASTING)){
			ImageProcessing.sandblasting(result, width, height);
		}else if(type.equals(FILTER_SLIDE_VERTICAL)){
			// slideVertical receives the current offset, and only afterwards is the offset
			// advanced by the step (default 20) modulo height. For height 100 and step 20,
			// successive calls use 0, 20, 40, 60, 80, then 0 again. height must be nonzero here,
			// since % by zero throws ArithmeticException.
			ImageProcessing.slideVertical(result, width, height, this.slideIndex);
			this.slideIndex = (this.slideIndex + this.params.getInteger(PARAM_SLIDE_VERTICAL, 20)) % height;
		}else if(type.equals(FILTER_ANALOG_TV)){
			ImageProcessing.analogTV(result, width, height);
		}else if(type.equals(FILTER_SKETCH)){
			ImageProcessing.sketch(result, width, height);
		}else if(type.equals(FILTER_BLEACHING)){
			ImageProcessing.bleaching(result, width, height);
		}else if(type.equals(FILTER_NEON)){
			ImageProcessing.neon(result, width, height);
		}else if(type.equals(FILTER_COMIC)){
			ImageProcessing.comic(result, width, height);
		}else if(type.equals(FILTER_PASTEL)){
			ImageProcessing.pastel(result, width, height);
		}else if(type.equals(FILTER_EDGE_POSTERIZATION)){
			ImageProcessing.edgePosterization(result, width, height);
		}else if(type.equals(FILTER_GRANNY)){
			ImageProcessing.granny(result, width, height);
		}else if(type.equals(FILTER_MANA_GRAY)){
			ImageProcessing.manaGray(result, width, height);
		}else if(type.equals(FILTER_MANA_GRANNY)){
			ImageProcessing.manaGranny(result, width, height);
		}else if(type.equals(FILTER_MANA_CONTRAST)){
			ImageProcessing.manaContrast(result, width, height);
		}else if(type.equals(FILTER_DARKING_CIRCLE)){
			// The four float values default to 0.5f, 0.5f, 0.3f and 1.0f, and the integer strength
			// has its own default. The linear branch reads the same PARAM_DARKING keys plus
			// PARAM_DARKING_ANGLE, so one set of darking parameters drives both filters.
			ImageProcessing.darkingCircle(result, width, height, this.params.getFloat(PARAM_DARKING_CENTER_X, 0.5f), this.params.getFloat(PARAM_DARKING_CENTER_Y, 0.5f), this.params.getFloat(PARAM_DARKING_INNER, 0.3f), this.params.getFloat(PARAM_DARKING_OUTER, 1.0f), this.params.getInteger(PARAM_DARKING_STRENGTH, 0xFF000000));
		}else if(type.equals(FILTER_DARKING_LINEAR)){
			ImageProcessing.darkingLinear(result, width, height, this.params.getFloat(PARAM_DARKING_CENTER_X, 0.5f), this.params.getFloat(PARAM_DARKING_CENTER_Y, 0.5f), this.params.getFloat(PARAM_DARKING_INNER, 0.3f), this.params.getFloat(PARAM_DARKING_OUTER, 1.0f), this.params.getFloat(PARAM_DARKING_ANGLE, 0.0f), this.params.getInteger(PARAM_DARKING_STRENGTH, 0xFF000000));
		}else if(type.equals(FILTER_OUT_OF_FOCUS_CIRCLE)){
			// Same pattern as the darking branches, using the separate PARAM_OUT_OF_FOCUS_ keys
			// and an integer strength that defaults to 4; the linear variant adds
			// PARAM_OUT_OF_FOCUS_ANGLE.
			ImageProcessing.outOfFocusCircle(result, width, height, this.params.getFloat(PARAM_OUT_OF_FOCUS_CENTER_X, 0.5f), this.params.getFloat(PARAM_OUT_OF_FOCUS_CENTER_Y, 0.5f), this.params.getFloat(PARAM_OUT_OF_FOCUS_INNER, 0.3f), this.params.getFloat(PARAM_OUT_OF_FOCUS_OUTER, 1.0f), this.params.getInteger(PARAM_OUT_OF_FOCUS_STRENGTH, 4));
		}else if(type.equals(FILTER_OUT_OF_FOCUS_LINEAR)){
			ImageProcessing.outOfFocusLinear(result, width, height, this.params.getFloat(PARAM_OUT_OF_FOCUS_CENTER_X, 0.5f), this.params.getFloat(PARAM_OUT_OF_FOCUS_CENTER_Y, 0.5f), this.params.getFloat(PARAM_OUT_OF_FOCUS_INNER, 0.3f), this.params.getFloat(PARAM_OUT_OF_FOCUS_OUTER, 1.0f), this.params.getFloat(PARAM_OUT_OF_FOCUS_ANGLE, 0.0f), this.params.getInteger(PARAM_OUT_OF_FOCUS_STRENGTH, 4));
		}else if(type.equals(FILTER_LIMIT)){
			// Takes three channel values and three delta values, each read as an int with its own
			// default.
			ImageProcessing.limit(result, width, height, this.params.getInteger(PARAM_LIMIT_RED, 0xFF), this.params.getInteger(PARAM_LIMIT_GREEN, 0), this.params.getInteger(PARAM_LIMIT_BLUE, 0), this.params.getInteger(PARAM_LIMIT_DH, 25), this.params.getInteger(PARAM_LIMIT_DS, 56), this.params.getInteger(PARAM_LIMIT_DV, 96));
		}else if(type.equals(FILTER_POLAROID)){
			ImageProcessing.poraroid(result, width, height);
		}
		return result;
	}

	// -----------------------------------------------------------------------
	/**
	 * 画像処理(Bitmap使用版)
	 * @param srcbmp 処理対象Bitmap
	 * @return 処理済みBitmap
	 */
	public Bitmap execute(Bitmap srcbmp)
	{
		// Passes update=false, so srcbmp is not written to and a separately built bitmap is
		// returned.
		return this.execute(srcbmp, false);
	}
	/**
	 * 画像処理(Bitmap使用版)
	 * @param srcbmp 処理対象Bitmap
	 * @param update 入力のBitmapを更新するかどうか
	 * @return 処理済みBitmap
	 */
	public Bitmap execute(Bitmap srcbmp, boolean update)
	{
		int[] result = null;
		Bitmap returnbmp = null;
		// A null input is logged and answered with null instead of an exception, so callers must
		// check the return value.
		if(srcbmp == null){
			Logger.error(String.format("[%s::%s] bitmap is null.", this.getClass().getSimpleName(), "execute") );
			return null;
		}
		// Width and height come from the bitmap itself, so the pixel array and the dimensions
		// passed to execute describe the same image.
		result = this.execute(ImageUtil.getPixels(srcbmp), srcbmp.getWidth(), srcbmp.getHeight());
		// The int[] execute returns the array it was given, so a null here traces back to a null
		// from ImageUtil.getPixels.
		if(result == null){
			Logger.error(String.format("[%s::%s] failed to execute with 'int[]'.", this.getClass().getSimpleName(), "execute"));
			return null;
		}else{
			// With update, the pixels are written back into srcbmp and that same object is
			// returned; otherwise ImageUtil.getBitmap builds a bitmap of the same size from the
			// result.
			if(update){
				ImageUtil.setPixels(srcbmp, result);
				returnbmp = srcbmp;
			}else{
				returnbmp = ImageUtil.getBitmap(result, srcbmp.getWidth(), srcbmp.getHeight());
			}
		}
		return returnbmp;
	}
	// -----------------------------------------------------------------------
	/**
	 * フィルタ指定
	 * @param index フィルタの順序
	 * @param type フィルタ定数文字列
	 */
	public void setFilter(int index, String type)
	{
		int i = 0;
		// A null type is stored as "none" rather than null, which keeps the equals calls in
		// filter() from running on null.
		if(type == null){
			type = FILTER_NONE;
		}
		// Filling every lower unset index with "none" keeps positions 0..index gapless, so
		// execute's loop over size finds an entry at each position. For example, setFilter(2,
		// "sepia") on an empty instance stores none, none, sepia.
		for(i = 0; i < index; i++){
			if(this.filter.has(i) == false){
				/* 指定していないINDEXのフィルタに関しては、"none"をセットしておく */
				this.filter.set(i, FILTER_NONE);
			}
		}
		this.filter.set(index, type);
	}
	/**
	 * パラメータ設定(boolean)
	 * @param type パラメータキー文字列
	 * @param value パラメータ値
	 */
	public void setParam(String type, boolean value)
	{
		Logger.trace(String.format("[%s::%s] key '%s', val '%s' is set.", this.getClass().getSimpleName(), "setParam", type, value));
		// The boolean value is stored, but preFilter, postFilter and filter read params only
		// through getInteger and getFloat.
		this.params.set(type, value);
		return;
	}
	/**
	 * パラメータ設定(int)
	 * @param type パラメータキー文字列
	 * @param value パラメータ値
	 */
	public void setParam(String type, int value)
	{
		// Feeds the keys read with getInteger, such as PARAM_BRIGHTNESS, PARAM_MOSAIC and the
		// strength values.
		Logger.trace(String.format("[%s::%s] key '%s', val '%d' is set.", this.getClass().getSimpleName(), "setParam", type, value));
		this.params.set(type, value);
		return;
	}
	/**
	 * パラメータ設定(float)
	 * @param type パラメータキー文字列
	 * @param value パラメータ値
	 */
	public void setParam(String type, float value)
	{
		// Feeds the keys read with getFloat, such as the integral, smoothing, darking and
		// out-of-focus values; the log shows the value rounded to two decimals, not the stored
		// value.
		Logger.trace(String.format("[%s::%s] key '%s', val '%.2f' is set.", this.getClass().getSimpleName(), "setParam", type, value));
		this.params.set(type, value);
		return;
	}
	// -----------------------------------------------------------------------
	/**
	 * 利用可能なフィルタ一覧を返す
	 * @return 利用可能なフィルタ一覧
	 */
	public static String[] filters()
	{
		List<String> list = new ArrayList<String>();
		// fetchKey picks member names of ImageProcessingEX matching ^FILTER_.*$, and ClassUtil.get
		// reads each one's value, so the result holds filter name strings rather than constant
		// names, in the order fetchKey returns them.
		String[] key = ClassUtil.fetchKey(ImageProcessingEX.class, "^FILTER_.*$");
		for(int i = 0, l = key.length; i < l; i++){
			list.add((String)ClassUtil.get(ImageProcessingEX.class, key[i]));
		}
		// With no matches, the result is an empty array.
		return list.toArray(new String[0]);
	}
}
