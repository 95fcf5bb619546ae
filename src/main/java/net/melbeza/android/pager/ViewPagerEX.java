package net.melbeza.android.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;

/**
 * ViewPagerｸﾗｽ。setAdapter時にPagerAdapterExを想定したもの。
 */
public class ViewPagerEX extends ViewPager{
	protected ViewPagerListener	listener	= null;//	onPageScrolledなどを外部で拾うﾘｽﾅ
	protected int				pageWidth	= -1;//	ﾋﾞｭｰﾍﾟｰｼﾞｸﾞ1頁の幅をﾋﾟｸｾﾙで指定
	/**
	 * ｺﾝｽﾄﾗｸﾀ
	 * @param context 現在のｺﾝﾃｷｽﾄ
	 * @param attrs lay-out xml に定義の属性
	 */
	public ViewPagerEX(Context context, AttributeSet attrs){
		super(context, attrs);
		// The internal listener is registered here and forwards to the one given by setListener.
		// Calling setOnPageChangeListener again would replace it.
		this.setOnPageChangeListener(new Listener(this));
	}
	/**
	 * ｺﾝｽﾄﾗｸﾀ
	 * @param context 現在のｺﾝﾃｷｽﾄ
	 */
	public ViewPagerEX(Context context){
		this(context, null);
	}
	/**
	 * ﾘｽﾅ設定
	 * @param l ﾘｽﾅ
	 */
	public void setListener(ViewPagerListener l){
		this.listener = l;
	}
	/**
	 * ｱﾀﾞﾌﾟﾀ(EX)を取得します。
	 * @return ViewPagerAdapterEX
	 */
	public PagerAdapterEX getAdapterEX(){
		PagerAdapter	ad	= this.getAdapter();
		if(!(ad instanceof PagerAdapterEX)){
			Logger.error(this, "getAdapterEX", "adapter is not EX.");
			return null;
		}
		return (PagerAdapterEX)ad;
	}
	@Override
	public void setAdapter(PagerAdapter ad){
		// The adapter gets its pager before super.setAdapter, because the super call reads
		// getCount, which uses pager.
		if(ad instanceof PagerAdapterEX){
			((PagerAdapterEX)ad).setViewPager(this);
		}
		super.setAdapter(ad);
	}
	/**
	 * ﾋﾞｭｰｱｲﾃﾑが設定された際に呼び出されます。
	 */
	protected void onViews(){
		if(this.listener == null){
			return;
		}
		// views is already set when this runs, so getCount here does not rebuild them.
		this.listener.onViews(this.getAdapterEX(), this.getAdapterEX().getCount());
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞが選択された際に呼び出されます。
	 * @param page 選択された際の位置
	 */
	protected void onSelected(int page){
		if(this.listener == null){
			return;
		}
		// Reports the adapter's stored position, just set by setPosition, not the page argument.
		// Swipes reach the listener through Listener.onPageSelected with the pager's index
		// instead.
		this.listener.onPageSelected(this.getAdapterEX(), this.getAdapterEX().getPosition());
	}
	/**
	 * 左右頁間の余白を指定します。
	 * @param marginPixels 余白ﾋﾟｸｾﾙ数
	 */
	public void setPageMargin(float marginPixels){
		// The float is truncated to whole pixels.
		super.setPageMargin((int)marginPixels);
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞｸﾞの1頁横幅ﾋﾟｸｾﾙ数を指定します。
	 * @param px 1頁横幅ﾋﾟｸｾﾙ数
	 */
	public void setPageWidth(int px){
		this.pageWidth = px;
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞｸﾞの1頁横幅ﾋﾟｸｾﾙ数を指定します。
	 * @param px 1頁横幅ﾋﾟｸｾﾙ数
	 */
	public void setPageWidth(float px){
		this.pageWidth = (int)px;
	}
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		// The margin is applied from a runnable posted through HandlerManager, not inside
		// onSizeChanged. Every size change posts a new one.
		new Margin(this);
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞｬﾘｽﾅ
	 */
	protected class Listener implements OnPageChangeListener{
		protected ViewPagerEX	pager	= null;
		/**
		 * ｺﾝｽﾄﾗｸﾀ
		 * @param pager	属するﾋﾞｭｰﾍﾟｰｼﾞｬ
		 */
		public Listener(ViewPagerEX pager){
			this.pager	= pager;
		}
		@Override
		public void onPageScrollStateChanged(int state){
			if(pager.listener == null){
				return;
			}
			pager.listener.onPageScrollStateChanged(pager.getAdapterEX(), state);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
			if(pager.listener == null){
				return;
			}
			pager.listener.onPageScrolled(pager.getAdapterEX(), position, positionOffset, positionOffsetPixels);
		}
		@Override
		public void onPageSelected(int position){
			if(pager.listener == null){
				return;
			}
			pager.listener.onPageSelected(pager.getAdapterEX(), position);
		}
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞの余白調整ｸﾗｽ
	 */
	protected static class Margin extends RunnableEX{
		protected ViewPagerEX	pager	= null;
		public Margin(ViewPagerEX pager){
			this.pager	= pager;
			HandlerManager.postDelayed(this, 1);
		}
		@Override
		public void execute(){
			// A negative pageWidth, the default -1, leaves the margin unchanged.
			if(pager.pageWidth < 0){
				return;
			}
			// The negative margin pulls pages together so each takes pageWidth and neighbours show
			// at the sides. Example: width 1080, pageWidth 800 gives margin -280. Pages then
			// overlap, which is why the adapter sorts their drawing order.
			pager.setPageMargin(-this.getMargin());
		}
		/**
		 * 余白ﾋﾟｸｾﾙ数を返します。
		 * @return ﾋﾟｸｾﾙ数
		 */
		protected int getMargin(){
			return pager.getWidth() - pager.pageWidth;
		}
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞのｲﾍﾞﾝﾄを受け取るｲﾝﾀﾌｪｰｽ
	 */
	public static interface ViewPagerListener{
		/**
		 * ﾋﾞｭｰが設定された際に呼び出されます。
		 * @param adapter	属するアダプタ
		 * @param count		要素数
		 */
		void onViews(PagerAdapterEX adapter, int count);
		/**
		 * ﾋﾞｭｰﾍﾟｰｼﾞが移動された際に呼び出されます。
		 * @param adapter	属するアダプタ
		 * @param position	位置
		 * @param positionOffset	位置からのｵﾌｾｯﾄ
		 * @param positionOffsetPixels	ｵﾌｾｯﾄのﾋﾟｸｾﾙ数
		 */
		void onPageScrolled(PagerAdapterEX adapter, int position, float positionOffset, int positionOffsetPixels);
		/**
		 * ﾋﾞｭｰﾍﾟｰｼﾞが選択された際に呼び出されます。
		 * @param adapter	属するアダプタ
		 * @param pos		選択された際の位置
		 */
		void onPageSelected(PagerAdapterEX adapter, int pos);
		/**
		 * ｽｸﾛｰﾙ状態が変化した際に呼び出されます。
		 * @param adapter	属するアダプタ
		 * @param  state	ｽｸﾛｰﾙ状態
		 */
		void onPageScrollStateChanged(PagerAdapterEX adapter, int state);
	}
}
