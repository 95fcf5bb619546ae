/*
 * Runs a live wallpaper whose drawing is left to subclasses: onCreateEngine registers the service
 * with Container, initializes ContextUtil and HandlerManager, then builds an EngineEX. The
 * engine's onCreate prepares a Call named after onUpdate with a 5000 ms interval and then invokes
 * onReady, so subclasses reach onReady with a created engine. Surface and offset changes redraw
 * through onUpdate, which hands a locked canvas to onDraw only while the wallpaper is visible.
 */
package net.melbeza.android;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * @memo
 * 壁紙機能を提供するクラス
 */
public abstract class WallpaperServiceEX extends WallpaperService {
	/**
	 * Replaced on each onCreateEngine call, so it refers to the most recently created engine.
	 */
	protected EngineEX engine = null;
	
	@Override
	public Engine onCreateEngine() {
		Container.set(this);
		ContextUtil.initialize(this);
		HandlerManager.initialize();
		engine = new EngineEX(this);
		return engine;
	}
	
	/**
	 * 1フレーム表示処理
	 * @param c キャンバス
	 */
	public abstract void onDraw(Canvas c);
	/**
	 * EngineEX.onCreate()後に実行される
	 */
	public abstract void onReady();
	
	/**
	 * @memo
	 * 壁紙機能のエントリポイント
	 */
	public class EngineEX extends Engine{
		protected WallpaperServiceEX wall = null; 
		protected boolean visible = false;
		protected Call call = null;

		public EngineEX(WallpaperServiceEX wall) {
			this.wall = wall;
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			call = new Call(this, "onUpdate");
			call.setIntervalMillis(5000);
			wall.onReady();
		}
		
		/**
		 * call stays null until onCreate runs, so calling this earlier throws
		 * NullPointerException.
		 */
		public void setInterval(int millis){
			call.setIntervalMillis(millis);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			//表示の有無を指定する
			this.visible = visible;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			super.onSurfaceChanged(holder, format, width, height);
			onUpdate();
			HandlerManager.post(call);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			onUpdate();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
		}

		/**
		 * 壁紙再描画
		 */
		public void onUpdate(){
			if(!visible) return;
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			// lockCanvas returns null when no valid surface exists, and the frame is then skipped
			// instead of drawn.
			if(canvas == null) return;
			try{
				wall.onDraw(canvas);
			}finally{
				// Runs even when onDraw throws, so the canvas is never left locked.
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
