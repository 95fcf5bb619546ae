package net.melbeza.android.math;

/**
 * ベクトル
 *
 */
public class Vector3 extends Vector {

	/**
	 * 構築
	 */
	public Vector3(){
		// The fourth element is the homogeneous w. This constructor leaves it at 0.
		super(4);
	}
	public Vector3(final Vector3 vector){
		super(4);
		this.vector[0] = vector.vector[0];
		this.vector[1] = vector.vector[1];
		this.vector[2] = vector.vector[2];
		this.vector[3] = vector.vector[3];
	}
	public Vector3(final float x, final float y, final float z){
		super(4);
		vector[0] = x;
		vector[1] = y;
		vector[2] = z;
		// w = 1 marks a position.
		vector[3] = 1;
    }

    /**
     * 加算
     * @param float x
     * @param float y
     * @param float z
     * @return void
     */
    public void add(final float x, final float y, final float z){
    	// w is not touched.
    	vector[0] += x;
    	vector[1] += y;
    	vector[2] += z;
    }

     /**
     * 設定
     * @param float x
     * @param float y
     * @param float z
     * @return void
     */
    public void set(final float x, final float y, final float z){
    	vector[0] = x;
    	vector[1] = y;
    	vector[2] = z;
    }
}
