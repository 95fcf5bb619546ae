package net.melbeza.android.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.LayoutUtil;

/**
 * ViewPagerのページ表示ｲﾝｼﾞｹｰﾀｸﾗｽ
 */
public class PagerIndicator extends View{
	protected int	page	= 0;	//	現在のﾍﾟｰｼﾞ位置
	protected int	max		= 0;	//	最大ﾍﾟｰｼﾞ数
	/**
	 * Saved by hide so show can restore it. Before any hide it is 0, and show leaves the height
	 * as laid out.
	 */
	protected int	height	= 0;	//	非表示時に退避する高さ
	/**
	 * ｺﾝｽﾄﾗｸﾀ
	 * @param context	ｺﾝﾃｷｽﾄ
	 */
	public PagerIndicator(Context context){
		super(context, null);
	}
	/**
	 * ｺﾝｽﾄﾗｸﾀ
	 * @param context	ｺﾝﾃｷｽﾄ
	 * @param attrs		属性
	 */
	public PagerIndicator(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	/**
	 * 現在のページを設定します。
	 * @param page	ページの番号
	 */
	public void setPage(int page){
		this.page = page;
		invalidate();
	}
	/**
	 * 最大ページ数を設定します。
	 * @param max	ページの数
	 */
	public void setMax(int max){
		// With one page or none the indicator is hidden.
		if(max > 1){
			show();
		}else{
			hide();
		}
		this.max = max;
		invalidate();
	}
	/**
	 * ﾄﾞｯﾄの間隔を取得します。
	 * @return	間隔
	 */
	protected float getCirclePadding(){
		// Spacing equals the view height and the radius is a quarter of it. Example: height 40
		// gives radius 10, 20x20 dot bitmaps and dots 40 px apart.
		return this.getHeight();
	}
	/**
	 * ﾄﾞｯﾄの半径を取得します。
	 * @return	半径
	 */
	protected float getCircleRadius(){
		return this.getHeight() / 4.0f;
	}
	/**
	 * ﾋﾞｭｰの始点を取得します。
	 * @return	始点
	 */
	protected float getCircleLeft(){
		// With no pages this returns the centre, and onDraw draws nothing.
		if(max == 0){
			return (float)this.getWidth() / 2.0f;
		}
		// The row spans the spacing between dots plus one dot bitmap width. Example: height 40,
		// max 3, width 300: total = 40*2 + 10*2 = 100, left = 150 - 50 = 100.
		float	total	= this.getCircleRadius() * 2 + this.getCirclePadding() * (max - 1);
		return (float)this.getWidth() / 2.0f - total / 2.0f;
	}
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float	left	= this.getCircleLeft();
		for(int i = 0; i < max; i++){
			// A new bitmap is made for every dot on every draw; the current page is filled, the
			// others are outlined.
			Bitmap	circle	= this.getCircle(i == page);
			if(circle == null){
				// A null bitmap stops drawing the remaining dots.
				return;
			}
			canvas.drawBitmap(circle, left, 0, null);
			left += this.getCirclePadding();
		}
	}
	/**
	 * ﾄﾞｯﾄ状のﾋﾞｯﾄﾏｯﾌﾟを取得します。
	 * @param selected	選択状態
	 * @return	ﾋﾞｯﾄﾏｯﾌﾟ
	 */
	protected Bitmap getCircle(boolean selected){
		Bitmap	bitmap	= ImageUtil.getBitmap(getCircleRadius() * 2, getCircleRadius() * 2);
		if(bitmap == null){
			return bitmap;
		}
		Canvas	canvas	= new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint	paint	= new Paint();
		paint.setColor(Color.BLACK);
		if(selected){
			paint.setStyle(Style.FILL);
		}else{
			paint.setStyle(Style.STROKE);
		}
		paint.setAntiAlias(true);
		canvas.drawCircle(getCircleRadius(), getCircleRadius(), getCircleRadius(), paint);
		return bitmap;
	}
	/**
	 * ｲﾝｼﾞｹｰﾀ領域を見えるようにします。
	 */
	public void show(){
		if(height == 0) return;
		LayoutUtil.setHeight(this, height);
	}
	/**
	 * ｲﾝｼﾞｹｰﾀ領域を見えないようにします。
	 */
	public void hide(){
		// When already hidden, keep the saved height instead of overwriting it with 0.
		if(LayoutUtil.getHeight(this) == 0){
			return;
		}
		this.height	= (int)LayoutUtil.getHeight(this);
		LayoutUtil.setHeight(this, 0.0f);
	}
}
