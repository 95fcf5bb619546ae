package net.melbeza.android.math;

import android.graphics.Matrix;
import android.graphics.PointF;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

/**
 * 行列関係のユーティリティ
 * 	android.graphics.Matrix の拡張
 * 		詳しくは
 * 			・アファイン変換 At=b
 * 		を調べるとよい。
 */
public class MatrixEX extends Matrix {
	/**
	 * 要素の取得
	 * @param int $x 列
	 * @param int $y 行
	 * @return float
	 */
	public float get(final int x, final int y){
		// Flat index in the nine getValues entries, row by row. For example, (2, 0) gives 2, the x
		// translation.
		final int i = (y * 3) + x;
		// Only the flat index is checked. An out-of-range index logs and returns 0.
		if(i < 0 || i > 8){
			Logger.error(this, "get", "index '%d' is not valid.", i);
			return 0.0f;
		}
		final float[] matrix = new float[9];
		this.getValues(matrix);
		return matrix[i];
	}

	/**
	 * 座標変換
	 * 	平行移動
	 * @param PointF $pos
	 */
    public boolean setTranslate(final PointF pos){
    	if(pos == null){ return false; }
    	this.setTranslate(pos.x, pos.y);
    	return true;
    }

	/**
	 * 座標変換
	 * 	平行移動
	 * @param float $y
	 */
    public boolean setTranslateY(final float y){
    	// setTranslate replaces the whole matrix with a translation, so any scale or rotation is
    	// dropped. Only the current x offset is carried over.
    	this.setTranslate(this.getTranslateX(), y);
    	return true;
    }

	/**
	 * 座標変換
	 * 	平行移動
	 * @param float $x
	 */
    public boolean setTranslateX(final float x){
    	// Same as setTranslateY: only the y offset survives.
    	this.setTranslate(x, this.getTranslateY());
    	return true;
    }
    public float getTranslateX(){ return get(2, 0); }
    public float getTranslateY(){ return get(2, 1); }

	/**
     * @see android.graphics.Matrix
	 */
    public float getScale(){ return get(0, 0); }
    public boolean setScale(float f){
    	// Replaces the whole matrix, so translation is reset to 0.
    	super.setScale(f, f);
    	return true;
    }

    /**
	 * 直列化
	 * @return String JSON形式
	 */
	public String serialize(){
		final float[] matrix = new float[9];
		this.getValues(matrix);
		// The nine values are written in getValues order.
		return new HashMapEX(matrix).getJSON();
	}

}
