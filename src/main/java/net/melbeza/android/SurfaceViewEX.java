/*
 * Abstract SurfaceView that draws one frame on a new background thread each time start() runs,
 * with subclasses supplying draw(Canvas). Surface size changes and invalidateThread() start such a
 * thread. Its run() locks the holder's canvas, draws, posts the frame and clears the thread field.
 * stop() only drops the reference and does not interrupt a running thread.
 */
package net.melbeza.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class SurfaceViewEX extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	protected Thread thread = null;
	protected int    delayMills = 100;

	public SurfaceViewEX(Context context, AttributeSet attrs){
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void start(){
		stop();

		thread = new Thread(this);
		thread.start();
	}
	public void stop(){
		thread = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder){
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){
		start();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder){
		stop();
	}

	public void invalidateThread(){
		start();
	}
	@Override
	public void run(){
		/* 呼び出されるたびに Canvas を取得する
		 */
		Canvas c = getHolder().lockCanvas();
		// lockCanvas gives null while the surface is unavailable, and then the frame is skipped.
		if(null == c){
			return;
		}
		/* 描画処理
		 */
		draw(c);
		/* draw 処理中に Surface 内容が変わることを防ぐ
		 * 他スレッドによる変更を阻止しロックする
		 * draw が終わったら解放するのがお約束
		 */
		getHolder().unlockCanvasAndPost(c);
		/* 一度描画したらスレッド参照を破棄する
		 */
		stop();
	}

	public abstract void draw(Canvas canvas);
}
