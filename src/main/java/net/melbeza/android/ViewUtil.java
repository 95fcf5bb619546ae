package net.melbeza.android;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ToggleButton;

import net.melbeza.android.graphics.Size;

/**
 * <p>プラットフォーム上の<code>View</code>オブジェクトの操作に関するユーティリティクラス。</p>
 * <code>ViewUtil</code> は、<code>View</code>を操作するpublic staticなメソッドを提供するユーティリティ
 * クラスです。
 */
public class ViewUtil extends ViewUtilWidgetSupport
{
	/**
	 * 指定したViewの配列がNULLまたは空かどうかを返します。
	 * @param views Viewの配列
	 * @return 配列がNULLまたは空の場合 true
	 */
	public static boolean empty(View[] views)
	{
		// The length is read only after null has been ruled out, so a null array counts as empty
		// instead of throwing.
		return views == null || views.length == 0;
	}

	/**
	 * 指定したRadioButtonをチェック状態にします。
	 * @param group RadioGroupオブジェクト
	 * @param selected 選択対象のID
	 * @return 成否
	 */
	public static boolean check(RadioGroup group, int selected)
	{
		if(group == null)
		{	Logger.error(
				String.format(
					"[%s::%s] RadioGroup is null.",
					ViewUtil.class,
					"check"
				)
			);
			return false;
		}
		// The id is passed to the group unchecked; -1 clears the selection, as RadioGroup defines.
		group.check(selected);
		return true;
	}
	/**
	 * インスタンスがCheckboxかRadioButtonであることを前提に、
	 * インスタンスと引数の両条件からチェック状態を設定します。
	 * CheckboxかRadioButton以外のオブジェクトの場合はエラーを記録してfalseを返します。
	 * @param checkable CheckboxまたはRadioButton
	 * @param newChecked チェック状態
	 * @return 成否
	 */
	public static boolean check(View checkable, boolean newChecked)
	{
		// Only CheckBox and RadioButton are dispatched here. Any other view, including a
		// ToggleButton or null, ends at the error below.
		if(isCheckBox(checkable))
		{	return check((CheckBox)checkable, newChecked);
		}
		if(isRadioButton(checkable))
		{	return check((RadioButton)checkable, newChecked);
		}
		Logger.error(	ViewUtil.class, "check",
				"view object is invalid.");
		return false;
	}
	/**
	 * インスタンスがRadioGroupであることを前提に、
	 * 指定したIDのRadioButtonをチェック状態にします。
	 * RadioGroup以外のオブジェクトの場合はエラーを記録してfalseを返します。
	 * @param checkable RadioGroup
	 * @param selected 選択対象のID
	 * @return 成否
	 */
	public static boolean check(View checkable, int selected)
	{
		if(!isRadioGroup(checkable))
		{	Logger.error(
				String.format(
					"[%s::%s] view object is invalid.",
					ViewUtil.class,
					"check"
				)
			);
			return false;
		}
		return check((RadioGroup)checkable, selected);
	}
	/**
	 * 指定したViewに一致するIDを、リソースIDの文字列の配列から逆引きして返します。
	 * @param activity 検索元のActivity
	 * @param id 文字列形式のリソースIDの配列
	 * @param target 検索対象のView
	 * @return 一致したリソースIDの文字列、見つからない場合はnull
	 */
	public static String findViewById(Activity activity, String[] id, View target)
	{
		// All three arguments are required. A null in any of them logs once and returns null, the
		// same result as no match.
		if(activity == null || id == null || target == null)
		{	Logger.error(ViewUtil.class,
				"findViewById", "invalid argument.");
			return null;
		}
		int length = id.length;
		// Keys are tried in array order, and the first key whose view is target wins. If several
		// keys resolve to the same view, the earliest key is returned. An empty array returns
		// null.
		for(int idx = 0; idx < length; idx++)
		{
			String key = id[idx];
			View tmp = activity.findViewById(Resource.getId(key));
			// This is an identity comparison, not equals. Target is non-null here, so a lookup
			// that finds nothing never matches.
			if(target == tmp)
			{	return key;
			}
		}
		return null;
	}
	/**
	 * Viewを検索します。
	 * Viewを取得しreturnします。
	 * エラーが発生した場合はnullを返します。
	 * ログにエラーを出力します。
	 * @param view Viewオブジェクト
	 * @param id リソースID
	 * @return Viewオブジェクト<code>View</code>
	 */
	public static View findViewById(View view, int id)
	{	if(id == 0)
		{	Logger.error(ViewUtil.class, "findViewById",
				"id '%d' is not valid.", id);
			return null;
		}
		// The id is checked before the view, so a call with id 0 and a null view logs only the id
		// error. 0 is never a valid resource id.
		if(view == null)
		{	Logger.error(ViewUtil.class, "findViewById",
				"View is null, id is '%d'.", id);
			return null;
		}
		// This searches view and its descendants. A miss is logged as an error as well as returned
		// as null.
		View key = view.findViewById(id);
		if(key == null)
		{	Logger.error(ViewUtil.class, "findViewById",
				"failed to get id '%d'.", id);
			return null;
		}
		return key;
	}
	/**
	 * Viewを検索します。
	 * Viewを取得しreturnします。
	 * エラーが発生した場合はnullを返します。
	 * ログにエラーを出力します。
	 * @param view Viewオブジェクト
	 * @param id リソースIDの文字列表現
	 * @return Viewオブジェクト<code>View</code>
	 */
	public static View findViewById(View view, String id)
	{	View key = findViewById(view, Resource.getId(id));
		// On failure two errors are logged: the numeric one from the lookup above, and this one
		// naming the string id.
		if(key == null)
		{	Logger.error(ViewUtil.class, "findViewById",
				"failed to get key '%s'.", id);
			key = null;
		}
		return key;
	}
	/**
	 * 指定したViewの選択されているアイテムを取得します。
	 * @return ユーザ指定クラス
	 */
	public static Object getSelectedItem(View instance)
	{
		if(instance == null)
		{	Logger.error(ViewUtil.class, "getSelectedItem",
				"view is null.");
			return null;
		}
		// Only Spinner is supported. Any other view type logs an error and returns null, which is
		// the same value a Spinner returns with no selection.
		if(isSpinner(instance))
		{	return ((Spinner)instance).getSelectedItem();
		}
		Logger.error(ViewUtil.class, "getSelectedItem",
			"failed to get selected item.");
		return null;
	}
	/**
	 * 指定したViewの選択されているアイテムのIDを取得します。
	 * @param instance ViewまたはSpinner
	 * @return 選択されているアイテムのID、取得できない場合は-1
	 */
	public static long getSelectedItemId(View instance)
	{
		if(instance == null)
		{	Logger.error(ViewUtil.class, "getSelectedItemId",
				"view is null.");
			return -1;
		}
		// -1 marks a null or non-Spinner view. A Spinner with nothing selected returns the adapter
		// view's own invalid-row id instead, so both results mean no item.
		if(isSpinner(instance))
		{	return ((Spinner)instance).getSelectedItemId();
		}
		Logger.error(ViewUtil.class, "getSelectedItemId",
			"failed to get selected item.");
		return -1;
	}
	/**
	 * Viewの幅と高さをsize型にして返します。
	 * @param target サイズを取得するViewオブジェクト
	 * @return 幅と高さの構造体
	 */
	public static Size getSize(View target)
	{	return new Size(getWidth(target), getHeight(target));
	}
	/**
	 * 指定したViewの中に、指定した名称のViewが存在するかを検査します。
	 * @param target 対象のViewオブジェクト
	 * @param id 名称先
	 * @return 存在する場合
	 */
	public static boolean hasViewById(View target, String id)
	{
		// An unknown name returns false before any lookup, so it produces none of findViewById's
		// error logs.
		if(!Resource.hasId(id))
		{	return false;
		}
		return findViewById(target, id) != null;
	}
	/**
	 * CheckBoxのチェック状態を取得します。
	 * @param checkable CheckBox
	 * @return チェック状態
	 */
	public static boolean isChecked(CheckBox checkable)
	{	if(checkable == null)
		{	return false;
		}
		return checkable.isChecked();
	}
	/**
	 * RadioButtonのチェック状態を取得します。
	 * @param checkable RadioButton
	 * @return チェック状態
	 */
	public static boolean isChecked(RadioButton checkable)
	{	if(checkable == null)
		{	return false;
		}
		return checkable.isChecked();
	}
	/**
	 * ToggleButtonのチェック状態を取得します。
	 * @param checkable ToggleButton
	 * @return チェック状態
	 */
	public static boolean isChecked(ToggleButton checkable)
	{	if(checkable == null)
		{	return false;
		}
		return checkable.isChecked();
	}
	/**
	 * インスタンスがCheckbox、RadioButtonまたはToggleButtonであることを前提に、
	 * インスタンスのチェック状態を取得します。
	 * それ以外のオブジェクトの場合はエラーを記録してfalseを返します。
	 * @param checkable CheckBox, RadioButton, または ToggleButton
	 * @return チェック状態
	 */
	public static boolean isChecked(View checkable)
	{
		// ToggleButton is accepted here and in setChecked, but not by check(View, boolean).
		if(isCheckBox(checkable))
		{	return isChecked((CheckBox)checkable);
		}
		if(isRadioButton(checkable))
		{	return isChecked((RadioButton)checkable);
		}
		if(isToggleButton(checkable))
		{	return isChecked((ToggleButton)checkable);
		}
		Logger.error(ViewUtil.class, "isChecked",
			"view object is invalid.");
		return false;
	}
	/**
	 * 引数のリストに引数のアダプタを割り当てます。
	 * リストが<code>null</code>の場合はエラーを返します。
	 * アダプタが<code>null</code>の場合はエラーを返します。
	 * @param listView リスト
	 * @param adapter アダプタ
	 * @return 設定の成否
	 */
	public static boolean setAdapter(ListView listView, BaseAdapter adapter)
	{
		if(listView == null)
		{	Logger.error(ViewUtil.class, "setAdapter",
				"listView is null.");
			return false;
		}
		if(adapter == null)
		{	Logger.error(ViewUtil.class, "setAdapter",
				"adapter is null.");
			return false;
		}
		listView.setAdapter(adapter);
		return true;
	}
	/**
	 * 引数のスピナーに引数のアダプタを割り当てます。
	 * スピナーが<code>null</code>の場合はエラーを返します。
	 * アダプタが<code>null</code>の場合はエラーを返します。
	 * @param spinner スピナー
	 * @param adapter アダプタ
	 * @return 設定の成否
	 */
	public static boolean setAdapter(Spinner spinner, BaseAdapter adapter)
	{
		if(spinner == null)
		{	Logger.error(ViewUtil.class, "setAdapter",
				"spinner is null.");
			return false;
		}
		if(adapter == null)
		{	Logger.error(ViewUtil.class, "setAdapter",
				"adapter is null.");
			return false;
		}
		spinner.setAdapter(adapter);
		return true;
	}
	/**
	 * 引数のリストまたはスピナーに引数のアダプタを割り当てます。
	 * リストが<code>null</code>の場合はエラーを返します。
	 * スピナーが<code>null</code>の場合はエラーを返します。
	 * アダプタが<code>null</code>の場合はエラーを返します。
	 * @param view リストまたはスピナー
	 * @param adapter アダプタ
	 * @return 設定の成否
	 */
	public static boolean setAdapter(View view, BaseAdapter adapter)
	{
		// instanceof is false for null, so a null view falls through to the generic error instead
		// of the typed overloads' null messages.
		if(view instanceof ListView)
		{	return setAdapter((ListView)view, adapter);
		}
		if(view instanceof Spinner)
		{	return setAdapter((Spinner)view, adapter);
		}
		Logger.error(ViewUtil.class, "setAdapter",
			"failed to set adapter.");
		return false;
	}
	/**
	 * ImageViewのaplphaを設定します。
	 * @param imageView ImageView
	 * @param alpha 透過率
	 * @return 成否
	 */
	public static boolean setAlpha(ImageView imageView, float alpha)
	{	return setAlpha(imageView, (int)((255) * alpha));
	}
	/**
	 * ImageViewのaplphaを設定します。
	 * @param imageView ImageView
	 * @param alpha 透過率
	 * @return 成否
	 */
	public static boolean setAlpha(ImageView imageView, int alpha)
	{	if(imageView == null)
		{	Logger.error(ViewUtil.class, "setAlpha",
				"view is null.");
			return false;
		}
		// Opacity runs from 0 (transparent) to 255 (opaque). The float overloads scale a fraction
		// to this range and truncate: 0.5f gives 127 and 1.0f gives 255.
		imageView.setAlpha(alpha);
		return true;
	}
	/**
	 * ImageViewのaplphaを設定します。
	 * @param view ImageView
	 * @param alpha 透過率
	 * @return 成否
	 */
	public static boolean setAlpha(View view, float alpha)
	{	return setAlpha(view, (int)((255) * alpha));
	}
	/**
	 * ImageViewのaplphaを設定します。
	 * @param view ImageView
	 * @param alpha 透過率
	 * @return 成否
	 */
	public static boolean setAlpha(View view, int alpha)
	{	if(view == null)
		{	Logger.error(ViewUtil.class, "setAlpha",
				"view is null.");
			return false;
		}
		// Only ImageView is accepted; other views log an error and return false.
		if(isImageView(view))
		{	return setAlpha((ImageView)view, alpha);
		}
		Logger.error(ViewUtil.class, "setAlpha",
			"failed to set alpha.");
		return false;
	}
	/**
	 * Viewのバックグランドを設定します。
	 * @param view Viewオブジェクト
	 * @param drawable Drawableオブジェクト
	 * @return 設定の成否
	 */
	public static boolean setBackground(
		View view,
		Drawable drawable
	){	if(view == null)
		{	Logger.error(ViewUtil.class, "setBackground",
				"view is null.");
			return false;
		}
		// A null drawable is passed through and removes the background.
		view.setBackgroundDrawable(drawable);
		return true;
	}
	/**
	 * Viewのバックグランドを設定します。
	 * @param view Viewオブジェクト
	 * @param drawable Drawableオブジェクトの、リソース指定の文字列形式
	 * @return 設定の成否
	 */
	public static boolean setBackground(
		View view,
		String drawable
	){	return setBackground(view, Resource.getDrawable(drawable));
	}
	/**
	 * Viewのバックグランドを設定します。
	 * @param view Viewオブジェクト
	 * @param drawable Drawableオブジェクト
	 * @return 設定の成否
	 */
	public static boolean setBackground(
		ViewParent view,
		Drawable drawable
	){	return setBackground((View)view, drawable);
	}
	/**
	 * Viewのバックグランドを設定します。
	 * @param view Viewオブジェクト
	 * @param drawable Drawableオブジェクトの、リソース指定の文字列形式
	 * @return 設定の成否
	 */
	public static boolean setBackground(
		ViewParent view,
		String drawable
	){	return setBackground((View)view, drawable);
	}
	/**
	 * Viewの背景色を設定します。
	 * @param view Viewオブジェクト
	 * @param color カラー文字列
	 * @return 成否
	 */
	public static boolean setBackgroundColor(View view, String color)
	{	return setBackgroundColor(view, Color.parseColor(color));
	}
	/**
	 * Viewの背景色を設定します。
	 * @param view Viewオブジェクト
	 * @param color カラーコード
	 * @return 成否
	 */
	public static boolean setBackgroundColor(View view, int color)
	{	if(view == null)
		{	Logger.error(ViewUtil.class, "setBackground",
				"view is null.");
			return false;
		}
		// The string overload parses before this method runs. An unrecognized color string
		// therefore throws IllegalArgumentException from Color.parseColor even when view is null.
		view.setBackgroundColor(color);
		return true;
	}
	/**
	 * 指定したボタンのチェック状態を設定します。
	 * @param checkBox アプリケーション固有のボタンオブジェクト
	 * @param newChecked チェック状態
	 * @return 成否
	 */
	public static boolean setChecked(CheckBox checkBox, boolean newChecked)
	{
		if(checkBox == null)
		{	Logger.error(ViewUtil.class, "setChecked",
				"checkBox is null.");
			return false;
		}
		checkBox.setChecked(newChecked);
		return true;
	}
	/**
	 * 指定したボタンのチェック状態を設定します。
	 * @param radioButton アプリケーション固有のボタンオブジェクト
	 * @param newChecked チェック状態
	 * @return 成否
	 */
	public static boolean setChecked(RadioButton radioButton, boolean newChecked)
	{
		if(radioButton == null)
		{	Logger.error(ViewUtil.class, "setChecked",
				"radioButton is null.");
			return false;
		}
		radioButton.setChecked(newChecked);
		return true;
	}
	/**
	 * 指定したボタンのチェック状態を設定します。
	 * @param toggleButton アプリケーション固有のボタンオブジェクト
	 * @param newChecked チェック状態
	 * @return 成否
	 */
	public static boolean setChecked(ToggleButton toggleButton, boolean newChecked)
	{
		if(toggleButton == null)
		{	Logger.error(ViewUtil.class, "setChecked",
				"toggleButton is null.");
			return false;
		}
		toggleButton.setChecked(newChecked);
		return true;
	}
	/**
	 * 指定したチェックボタンにチェック状態を設定します。
	 * @param checkable CheckBox, RadioButton, または ToggleButton
	 * @param newChecked チェック状態
	 * @return 成否
	 */
	public static boolean setChecked(View checkable, boolean newChecked)
	{
		if(isCheckBox(checkable))
		{	return setChecked((CheckBox)checkable, newChecked);
		}
		if(isRadioButton(checkable))
		{	return setChecked((RadioButton)checkable, newChecked);
		}
		if(isToggleButton(checkable))
		{	return setChecked((ToggleButton)checkable, newChecked);
		}
		Logger.error(ViewUtil.class, "setChecked",
				"view object is invalid.");
		return false;
	}
	/**
	 * Viewの表示状態を変更します。
	 * @param view Viewオブジェクト
	 * @param visible true = Visible, false = Gone
	 * @return true = Success, false = Fail
	 */
	public static boolean setVisibility(View view, boolean visible)
	{	return setVisibility(view, visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * Viewの表示状態を変更します。
	 * @param view Viewオブジェクト
	 * @param visibility 表示状態
	 * @return true = Success, false = Fail
	 */
	public static boolean setVisibility(View view, int visibility)
	{
		if(view == null)
		{	Logger.error(ViewUtil.class, "setVisibility",
				"View is null.");
			return false;
		}
		// The boolean overloads map false to GONE, which also releases the view's layout space.
		// Pass View.INVISIBLE to keep that space.
		view.setVisibility(visibility);
		return true;
	}
	/**
	 * Viewの表示状態を変更します。
	 * @param view ViewParentオブジェクト
	 * @param visible true = Visible, false = Gone
	 * @return true = Success, false = Fail
	 */
	public static boolean setVisibility(ViewParent view, boolean visible)
	{	return setVisibility(view, visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * Viewの表示状態を変更します。
	 * ViewParentにはsetVisibilityが無いため、リフレクションで呼び出します。
	 * @param view ViewParentオブジェクト
	 * @param visibility 表示状態
	 * @return true = Success, false = Fail
	 */
	public static boolean setVisibility(ViewParent view, int visibility)
	{
		if(view == null)
		{	Logger.error(ViewUtil.class, "setVisibility",
				"view is null.");
			return false;
		}
		// ViewParent declares no setVisibility, so the method is called by name on the runtime
		// object. The return value reflects only the null check, not whether that call took
		// effect.
		ClassUtil.call(view, "setVisibility", visibility);
		return true;
	}
	/**
	 * フォーカスを明示的にセットします。
	 * @param target フォーカス許可先のViewオブジェクト
	 * @return 引数がnullの場合false
	 */
	public static boolean requestFocus(View target)
	{	if(target == null)
		{	return false;
		}
		// The focus result is discarded; true means only that target was non-null.
		target.requestFocus();
		return true;
	}
	/**
	 * 引数のViewがNULLかどうかを返します。
	 * @param view Viewオブジェクト
	 * @return true = 引数がnull
	 */
	public static boolean empty(View view)
	{	return view == null;
	}
}
