/*
 * Fixed-length float vector whose public array is changed in place by the instance methods add,
 * sub, set, clear and norm. The static add and sub copy their first argument and apply the
 * instance method to the copy, so neither input changes. Most bad input (null, mismatched lengths,
 * an index at or past the end) is logged and answered with false, 0 or null instead of throwing.
 */
package net.melbeza.android.math;

import net.melbeza.android.Logger;

/**
 * ベクトル
 *
 */
public class Vector {
	/**
	 * データ
	 */
	public float[] vector = null;

	/**
	 * 構築
	 * @param uint $size
	 */
	public Vector(final int size){
		super();
		vector = new float[size];
	}
	public Vector(final Vector vector2){
		super();
		// Allocates a new array, so later changes to either vector do not affect the other.
		vector = new float[vector2.vector.length];
		for(int i = 0; i < vector2.vector.length; i++){
			vector[i] = vector2.vector[i];
		}
	}

	public int size(){
		return vector.length;
	}

	/**
	 * 要素の取得
	 * @param uint $i
	 * @return float
	 */
	public float get(final int i){
		// Only the upper bound is checked here.
		if(i >= vector.length){
			Logger.error(this, "get", "index is out of bounds.");
			return 0.0f;
		}
		return vector[i];
	}

	/**
	 * 別のvectorの中身をコピー
	 * @param Vector $vector
	 * @return void
	 */
	public void set(final Vector vector){
		if(vector == null){
			Logger.error(this, "set", "vector is null.");
			return;
		}
		// Copies as many elements as this vector holds, overwriting them in place.
		for(int i = 0; i < this.vector.length; i++){
			this.vector[i] = vector.vector[i];
		}
	}

	/**
	 * 要素の設定
	 * @param uint $i
	 * @param float $f
	 * @return boolean
	 */
	public boolean set(final int i, final float f){
		if(i >= vector.length){
			Logger.error(this, "set", "index is out of bounds.");
			return false;
		}
		vector[i] = f;
		return true;
	}

	/**
	 * 中身を0クリア
	 * @return void
	 */
	public void clear(){
		for(int i = 0; i < vector.length; i++){
			this.vector[i] = 0.0f;
		}
	}

	/**
	 * 加算
	 * @param Vector $vector
	 * @return boolean
	 */
	public boolean add(final Vector vector){
		if(vector == null){
			Logger.error(this, "add", "vector is null.");
			return false;
		}
		// A length mismatch returns false without logging, unlike sub.
		if(this.vector.length != vector.vector.length){ return false; }
		for(int i = 0; i < this.vector.length; i++){
			this.vector[i] += vector.vector[i];
		}
		return true;
	}
	public boolean sub(final Vector vector){
		if(vector == null){
			Logger.error(this, "sub", "vector is null.");
			return false;
		}
		if(this.vector.length != vector.vector.length){
			Logger.error(this, "sub", "dimension is not valid.");
			return false;
		}
		for(int i = 0; i < this.vector.length; i++){
			this.vector[i] -= vector.vector[i];
		}
		return true;
	}
	public static Vector add(final Vector vector1, final Vector vector2){
		if(vector1 == null || vector2 == null){
			Logger.error(Vector.class, "add", "vector is null.");
			return null;
		}
		if(vector1.vector.length != vector2.vector.length){
			Logger.error(Vector.class, "add", "dimension is not valid.");
			return null;
		}
		// Works on a copy of vector1 so both arguments stay unchanged; lengths were already
		// checked, so the inner add succeeds.
		final Vector vector = new Vector(vector1);
		vector.add(vector2);
		return vector;
	}
	public static Vector sub(final Vector vector1, final Vector vector2){
		if(vector1 == null || vector2 == null){
			Logger.error(Vector.class, "sub", "vector is null.");
			return null;
		}
		if(vector1.vector.length != vector2.vector.length){
			Logger.error(Vector.class, "sub", "dimension is not valid.");
			return null;
		}
		final Vector vector = new Vector(vector1);
		vector.sub(vector2);
		return vector;
	}

	/**
	 * 内積
	 * @param Vector $vector1
	 * @param Vector $vector2
	 * @return float
	 */
	public static float inner(final Vector vector1, final Vector vector2){
		if(vector1 == null || vector2 == null){
			Logger.error(Vector.class, "inner", "vector is null.");
			return 0.0f;
		}
		if(vector1.vector.length != vector2.vector.length){
			Logger.error(Vector.class, "inner", "dimension is not valid.");
			return 0.0f;
		}
		// Sums the element-wise products, e.g. (1,2,3)·(4,5,6) = 4+10+18 = 32.
		float r = 0.0f;
		for(int i = 0; i < vector1.vector.length; i++){
			r += vector1.vector[i] * vector2.vector[i];
		}
		return r;
	}

	/**
	 * 大きさ
	 * @return float
	 */
	public float magnitude(){
		// Squares every element, including any trailing element a subclass sets to 1, e.g. (3,4)
		// gives sqrt(25) = 5.
		float r = 0.0f;
		for(int i = 0; i < vector.length; i++){
			r += vector[i] * vector[i];
		}
		return (float)Math.sqrt(r);
	}

	/**
	 * 正規化(大きさを1にする)
	 */
	public void norm(){
		final float n = magnitude();
		// A zero vector is left unchanged, which avoids dividing by zero.
		if(n == 0.0f){ return; }
		for(int i = 0; i < vector.length; i++){
			// Divides each element by the magnitude, e.g. (3,4) becomes (0.6,0.8).
			vector[i] /= n;
		}
	}
}
