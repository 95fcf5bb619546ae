/*
 * Two-dimensional vector stored in a three-element Vector, with x and y in the first two slots and
 * a third slot that only the (x, y) constructor sets to 1. The point-pair constructors store p2
 * minus p1 and leave the third slot at 0. length measures x and y alone, so it can differ from the
 * inherited magnitude.
 */
package net.melbeza.android.math;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * ベクトル
 *
 */
public class Vector2 extends Vector {

	/**
	 * 構築
	 */
	public Vector2(){
		// All three elements start at 0, including the third.
		super(3);
    }
	public Vector2(final Vector2 vector){
		super(3);
		this.vector[0] = vector.vector[0];
		this.vector[1] = vector.vector[1];
		this.vector[2] = vector.vector[2];
	}
	public Vector2(final float x, final float y){
		super(3);
		vector[0] = x;
		vector[1] = y;
		// The third element is 1 only through this constructor.
		vector[2] = 1;
    }
	public Vector2(final PointF p1, final PointF p2){
		super(3);
		if(p1 == null || p2 == null){ return; }
		// Stores the offset from p1 to p2, e.g. p1=(1,2) and p2=(4,6) give (3,4); with a null
		// point the vector stays all zero.
		this.set(p2.x - p1.x, p2.y - p1.y);
    }
	public Vector2(final Point p1, final Point p2){
		super(3);
		if(p1 == null || p2 == null){ return; }
		this.set(p2.x - p1.x, p2.y - p1.y);
    }

    /**
     * 加算
     * @param float x
     * @param float y
     * @return void
     */
    public void add(final float x, final float y){
    	vector[0] += x;
    	vector[1] += y;
    }

     /**
     * 設定
     * @param float x
     * @param float y
     * @return void
     */
    public void set(final float x, final float y){
    	vector[0] = x;
    	vector[1] = y;
    }

    /**
     * 長さ
     * @return float
     */
    public float length(){
    	// Ignores the third element, so (3,4,1) has length 5 but magnitude sqrt(26).
    	return (float)Math.sqrt((vector[0] * vector[0]) + (vector[1] * vector[1]));
	}

    /**
     * PointF形式で取得
     * @return PointF
     */
    public PointF getPointF(){
    	return new PointF(vector[0], vector[1]);
	}

    /**
     * get/set
     */
    public float getX(){ return vector[0]; }
    public float getY(){ return vector[1]; }
    /**
     * These setters always return true.
     */
    public boolean setX(final float p){ vector[0] = p; return true; }
    public boolean setY(final float p){ vector[1] = p; return true; }
}
