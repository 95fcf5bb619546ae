/*
 * Adapts a list of Views, supplied by the subclass through views(), to a ViewPagerEX and tracks
 * the selected page. getCount or instantiateItem loads the list lazily, sets the offscreen limit
 * so every page stays alive, and tells the pager through onViews. Clicking a page selects it via
 * setPosition, which notifies the pager and updates each view's selected state. setViewPager must
 * run first, because these callbacks call the pager.
 */
package net.melbeza.android.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.ViewUtil;

/**
 * ｶｽﾀﾑViewPagerｱﾀﾞﾌﾟﾀｸﾗｽ
 */
public abstract class PagerAdapterEX extends PagerAdapter{
	protected ViewPagerEX 	pager		= null;	//	ﾍﾟｰｼﾞｬ
	protected List<View>	views		= null;	//	ﾋﾞｭｰ要素
	/**
	 * Stays -1 until setPosition accepts a position.
	 */
	protected int			position	= -1;	//	選択位置
	/**
	 * ﾋﾞｭｰ要素を返します。
	 * @return	ﾋﾞｭｰ要素
	 */
	public abstract List<View> views();
	/**
	 * ｺﾝﾃｷｽﾄを取得します。
	 * @return	ｺﾝﾃｷｽﾄ
	 */
	protected Context getContext(){
		return ContextUtil.getContext();
	}
	/**
	 * 属するﾋﾞｭｰﾍﾟｰｼﾞｬを設定します。ﾋﾞｭｰﾍﾟｰｼﾞｬからのみ呼ばれるようにしています。
	 * @param	pager ﾋﾞｭｰﾍﾟｰｼﾞｬ
	 */
	protected void setViewPager(ViewPagerEX pager){
		this.pager = pager;
		Logger.trace(this, "setViewPager", "view pager is set.");
	}
	@Override
	public Object instantiateItem(ViewGroup containers, int position){
		Logger.trace(this, "instantiateItem", "begin.");
		// The first call loads the views. Setting the offscreen limit to the view count keeps all
		// pages instantiated.
		if(views == null){
			this.views = this.views();
			pager.setOffscreenPageLimit(views.size());
			Logger.trace(this, "instantiateItem", "views is created.");
			pager.onViews();
		}
		if(!isValid(position)){
			Logger.error(this, "instantiateItem", "failed to get position '%d' view.", position);
			// The placeholder is not added to the container.
			return new View(this.getContext());				//	有効でないとき、何も表示しなくする
		}
		View	view	= views.get(position);				//	viewの要素取得
		ViewOnClickListener	listener	= new ViewOnClickListener(this);
		ViewUtil.setOnClickListener(view, listener);		//	コンテントビューに選択ｲﾍﾞﾝﾄ登録
		LayoutUtil.addView(containers, view);				//	ﾋﾞｭｰを追加
		// Re-stacks the children after each add so their z-order follows the list.
		sort(containers);									//	ﾋﾞｭｰの前後関係を整理
		Logger.trace(this, "instantiateItem", "end.");
		return view;
	}
	/**
	 * ﾋﾞｭｰを整理します。views の順に前面へ移動します。
	 * @param containers	ﾋﾞｭｰ親
	 */
	protected void sort(ViewGroup containers){
		// Each listed view that is currently attached is brought to the front in list order, so
		// the last one ends on top. For example, list [A, B, C] with A and C attached leaves C
		// frontmost.
		for(View v : views){
			View[]	children	= LayoutUtil.subviews(containers);
			for(View child : children){
				if(v == child){
					LayoutUtil.bringChildToFront(containers, v);
					break;
				}
			}
		}
	}
	@Override
	public void destroyItem(ViewGroup containers, int position, Object object){
		LayoutUtil.removeView(containers, (View)object);
	}
	@Override
	public int getCount(){
		if(views == null){
			this.views = this.views();
			if(views != null){
				pager.setOffscreenPageLimit(views.size());
				Logger.trace(this, "getCount", "views is created.");
				pager.onViews();
			}
		}
		if(views == null){
			Logger.error(this, "getCount", "views is null.");
			return 0;
		}
		return views.size();
	}
	@Override
	public boolean isViewFromObject(View view, Object object){
		return view == (View)object;
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞｬ更新
	 */
	public void update(){
		this.views = this.views();
		if(views != null) pager.setOffscreenPageLimit(views.size());
		// Setting the adapter again makes the pager rebuild its pages. onViews is not fired here,
		// because views is already non-null and getCount skips the lazy load.
		pager.setAdapter(this);
	}
	@Override
	public int getItemPosition(Object object){
		// ViewPager reads this after a data change, and the view's index in the list is reported.
		return this.getPosition((View)object);
	}
	/**
	 * 選択位置を返します。
	 * @return	選択位置
	 */
	public int getPosition(){
		return this.position;
	}
	/**
	 * 選択位置を取得します。
	 * @param view	取得したい位置のﾋﾞｭｰ
	 * @return	選択位置
	 */
	public int getPosition(View view){
		return ArrayUtil.find(view, this.views);
	}
	/**
	 * 選択位置を設定します。
	 * @param position	選択位置
	 * @return true：成功
	 */
	public boolean setPosition(int position){
		Logger.trace(this, "setPosition", "position is '%d'.", position);
		if(!isValid(position)){
			return false;
		}
		this.position = position;
		// The pager is told about the selection before the views' selected flags change.
		pager.onSelected(position);
		for(int i = 0, m = views.size(); i < m; i++){
			View	view	= views.get(i);
			// Exactly one view, the one at position, ends selected, and invalidate makes each view
			// redraw.
			view.setSelected(position == i);
			view.invalidate();
		}
		return true;
	}
	/**
	 * 有効な選択位置か否かを調べます。
	 * @param position	照会位置
	 * @return true：有効
	 */
	public boolean isValid(int position){
		if(views == null){
			return false;
		}
		// Valid positions run from 0 to size-1, and a null list has none.
		return (position >= 0 && position <= views.size() - 1);
	}
	/**
	 * ﾋﾞｭｰﾘｽﾄを取得します。
	 * @return	ﾋﾞｭｰﾘｽﾄ
	 */
	public View[] getViews(){
		return ArrayUtil.toArrayView(views);
	}
	/**
	 * ﾋﾞｭｰを取得します。
	 * @param position	取得したいﾋﾞｭｰの位置
	 * @return	ﾋﾞｭｰ
	 */
	public View getView(int position){
		if(!isValid(position)){
			return null;
		}
		return views.get(position);
	}
	/**
	 * ﾋﾞｭｰﾍﾟｰｼﾞｬﾋﾞｭｰｱｲﾃﾑ用のｸﾘｯｸﾘｽﾅｸﾗｽ
	 */
	protected class ViewOnClickListener implements android.view.View.OnClickListener{
		protected PagerAdapterEX	pager	= null;											//	属するﾋﾞｭｰﾍﾟｰｼﾞｬ
		/**
		 * ｺﾝｽﾄﾗｸﾀ
		 * @param pager	属するﾋﾞｭｰﾍﾟｰｼﾞｬ
		 */
		public ViewOnClickListener(PagerAdapterEX pager){
			this.pager	= pager;
		}
		@Override
		public void onClick(View v){
			Logger.trace(this, "onClick", "view '%s' is clicked.", v.toString());
			// If the clicked view's index is not a valid position, setPosition rejects it and the
			// selection stays as it was.
			pager.setPosition(pager.getPosition(v));
		}
	}
}
