package net.melbeza.android.math;

import java.util.Random;

/**
 * MathUtil - 乱数サポート
 *
 */
public class MathUtilRandSupport extends MathUtilAngleSupport {

	/**
	 * 乱数ジェネレータ
	 */
	protected static Random rand = new Random();

	/**
	 * 乱数の生成
	 *
	 * @param int $min > 負の数不可
	 * @param int $max > マイナス不可
	 * @return int 発生した乱数
	 */
	public static int rand(final int min, final int max){
		// Returns a value from min up to but not including max, so max must be greater than min.
		// For example, rand(3, 7) gives 3 to 6.
		return (MathUtil.rand() % (max - min)) + min;
	}
	/**
	 * Follows the same rule as the int version: min inclusive, max exclusive.
	 */
	public static long rand(final long min, final long max){
		return (MathUtil.rand() % (max - min)) + min;
	}

	/**
	 * 乱数の生成
	 *
	 * @param int $max > 負の数不可
	 * @return int 発生した乱数
	 */
	public static int rand(final int max){
		return MathUtil.rand(0, max);
	}

	/**
	 * 乱数の生成
	 *
	 * @param none
	 * @return int 発生した乱数
	 */
	public static int rand(){
		// Each call reseeds with the previous output times the current time in milliseconds.
		MathUtil.rand.setSeed(MathUtil.rand.nextInt() * System.currentTimeMillis());
		return MathUtil.rand.nextInt() >>> 1;//符号ビットを落として0以上にする
	}

	/**
	 * 配列からランダムに1要素を選択
	 *
	 * @param int[] $values
	 * @return int 選択された要素
	 */
	public static int rand(final int[] values){
		return values[MathUtil.rand(values.length)];
	}

	/**
	 * 確率に応じたboolean の生成
	 * @param float $probability
	 * @return boolean 発生した乱数
	 */
	public static boolean rand(final float probability){
		// The probability is scaled to ten million steps. 0.25 is true when the draw is below
		// 2,500,000, 1.0 or more is always true, and 0 or less is never true.
		return (MathUtil.rand(10000000) < probability * 10000000);
	}
}
