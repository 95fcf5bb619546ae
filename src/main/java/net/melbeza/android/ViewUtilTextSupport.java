package net.melbeza.android;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @memo
 * 文字列表示を行うメソッド群
 */
public class ViewUtilTextSupport extends ViewUtilImageSupport{
	//////
	//staticメソッド群
	//文字列表示系
	/**
	 * テキスト表示領域にテキストを追加する
	 * @memo
	 * 文字列はカーソル位置に挿入される
	 * @param edittext テキスト表示領域
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean addText(EditText edittext, String text){
		// The caret position is read before inserting, because replacing the text resets the
		// selection. Afterwards the caret sits just past the inserted text. For example, a caret
		// at 3 plus "ab" gives 5.
		int pos = edittext == null ? 0 : Math.min(edittext.getSelectionStart(), edittext.getSelectionEnd());
		// The cast picks the TextView overload, which does the splice, rather than this EditText
		// one.
		if(!ViewUtil.addText((TextView)edittext, text)) return false;
		edittext.setSelection(pos + text.length());
		return true;
	}
	
	/**
	 * テキスト表示領域にテキストを追加する
	 * @memo
	 * 文字列はカーソル位置に挿入される
	 * @param textview テキスト表示領域
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean addText(TextView textview, String text){
		if(textview == null || text == null){
			Logger.error(ViewUtil.class, "addText", "view or text is null.");
			return false;
		}
		//テキスト領域から選択されている文字列を取得し，その箇所にテキストを挟み込む
		//存在しなければ最後に連結する
		if(textview.getSelectionStart() < 0 || textview.getSelectionEnd() < 0){
			return ViewUtil.setText(textview, String.format("%s%s", ViewUtil.getText(textview), text));
		}else{
			Logger.trace(ViewUtil.class, "addText", "current text is '%s'.", ViewUtil.getText(textview));
	        // The selected range is replaced, not just prefixed. "hello" with 1 to 3 selected and
	        // "X" gives "h" + "X" + "lo" = "hXlo". When start equals end, this is a plain insert.
	        String t1 = StringUtil.substr(ViewUtil.getText(textview), 0, Math.min(textview.getSelectionStart(), textview.getSelectionEnd()));
	        String t2 = StringUtil.substr(ViewUtil.getText(textview), Math.max(textview.getSelectionStart(), textview.getSelectionEnd()));
	        Logger.trace(ViewUtil.class, "addText", "t1 is '%s', t2 is '%s'.", t1, t2);
	        return ViewUtil.setText(textview, String.format("%s%s%s", t1, text, t2));
		}
	}
	
	/**
	 * ボタンにテキストを表示する
	 * @param button テキスト表示領域
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(Button button, String text){
		if(button == null){
			Logger.error(ViewUtil.class, "setText", "view is null.");
			return false;
		}
		// Null is shown as empty text, so the button is cleared rather than the call failing.
		if(text == null){
			text = "";
		}
		button.setText(text);
		return true;
	}
	
	/**
	 * テキスト表示領域にテキストを表示する
	 * @param edittext テキスト表示領域
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(EditText edittext, String text){
		if(edittext == null){
			Logger.error(ViewUtil.class, "setText", "view is null.");
			return false;
		}
		// Null clears the field instead of failing.
		if(text == null){
			text = "";
		}
		edittext.setText(text);
		return true;
	}

	/**
	 * テキスト表示領域にCharSequenceを表示する
	 * @param textview
	 * @param text
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(TextView textview, CharSequence text){
		if(textview == null){
			Logger.error(ViewUtil.class, "setText", "view is null.");
			return false;
		}
		// The text is passed on as a CharSequence, so spans such as those from setHtml keep their
		// styling. Null clears the view.
		if(text == null){
			text = "";
		}
		textview.setText(text);
		return true;
	}
	
	/**
	 * テキスト表示領域にテキストを表示する
	 * @param textview テキスト表示領域
	 * @param n 表示する数値
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(TextView textview, long n){
		// "%d" follows the default locale, so the digits may not be ASCII in some locales. No
		// grouping separators are added.
		return ViewUtil.setText(textview, String.format("%d", n));
	}
	/**
	 * テキスト表示領域にテキストを表示する
	 * @param textview テキスト表示領域
	 * @param n 表示する数値
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(TextView textview, int n){
		return ViewUtil.setText(textview, String.format("%d", n));
	}
	/**
	 * テキスト表示領域にテキストを表示する
	 * @param textview テキスト表示領域
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(TextView textview, String text){
		if(textview == null){
			Logger.error(ViewUtil.class, "setText", "view is null.");
			return false;
		}
		// Null clears the view instead of failing.
		if(text == null){
			text = "";
		}
		textview.setText(text);
		return true;
	}
	
	/**
	 * ビューにテキストを表示する
	 * @param view テキストビュー
	 * @param texts 表示する文字列の配列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(TextView view, String[] texts){
		// Each array element becomes one line, so {"a","b"} shows "a\nb".
		return ViewUtil.setText(view, ArrayUtil.join("\n", texts));
	}

	/**
	 * テキストビューにテキストを表示する
	 * @param view テキストビュー
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(View view, CharSequence text){
		// toString() is called first, so a null text throws instead of clearing the view, and any
		// span styling is lost.
		return ViewUtil.setText(view, text.toString());
	}
	/**
	 * テキストビューにテキストを表示する
	 * @param view テキストビュー
	 * @param n 表示する数値
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(View view, long n){
		return ViewUtil.setText(view, String.format("%d", n));
	}
	/**
	 * テキストビューにテキストを表示する
	 * @param view テキストビュー
	 * @param n 表示する数値
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(View view, int n){
		return ViewUtil.setText(view, String.format("%d", n));
	}
	/**
	 * テキストビューにテキストを表示する
	 * @param view テキストビュー
	 * @param text 表示する文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(View view, String text){
		// EditText and Button both extend TextView, so the order of these checks decides which
		// overload receives them.
		if(ViewUtil.isTextView(view)){
			return ViewUtil.setText((TextView)view, text);
		}else if(ViewUtil.isEditText(view)){
			return ViewUtil.setText((EditText)view, text);
		}else if(ViewUtil.isButton(view)){
			return ViewUtil.setText((Button)view, text);
		}
		Logger.error(ViewUtil.class, "setText", "view '%s' is not instanceof TextView or EditText or Button.", view);
		return false;
	}
	
	/**
	 * ビューにテキストを表示する
	 * @param view テキストビュー
	 * @param texts 表示する文字列の配列
	 * @return true=成功 false=失敗
	 */
	public static boolean setText(View view, String[] texts){
		return ViewUtil.setText(view, ArrayUtil.join("\n", texts));
	}

	/**
	 * テキスト表示領域の色を変更する
	 * @param textview テキスト表示領域
	 * @param color 色(android.graphics.Color構造体)
	 * @return true=成功 false=失敗
	 */
	public static boolean setTextColor(TextView textview, int color){
		if(textview == null){
			Logger.error(ViewUtil.class, "setTextColor", "view is null.");
			return false;
		}
		textview.setTextColor(color);
		return true;
	}

	/**
	 * テキスト表示領域の色を変更する
	 * @param textview テキスト表示領域
	 * @param color カラーコード
	 * @return true=成功 false=失敗
	 */
	public static boolean setTextColor(TextView textview, String color){
		// Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name. Anything else throws
		// IllegalArgumentException instead of returning false.
		return ViewUtil.setTextColor(textview, Color.parseColor(color));
	}

	/**
	 * テキスト表示領域の色を変更する
	 * @param view テキストビュー
	 * @param color 色(android.graphics.Color構造体)
	 * @return true=成功 false=失敗
	 */
	public static boolean setTextColor(View view, int color){
		if(!ViewUtil.isTextView(view)){
			Logger.error(ViewUtil.class, "setTextColor", "view is null.");
			return false;
		}
		return ViewUtil.setTextColor((TextView)view, color);
	}

	/**
	 * テキスト表示領域の色を変更する
	 * @param view テキストビュー
	 * @param color カラーコード
	 * @return true=成功 false=失敗
	 */
	public static boolean setTextColor(View view, String color){
		// The same parsing applies, and an unparseable string throws before the view type is
		// checked.
		return ViewUtil.setTextColor(view, Color.parseColor(color));
	}
	
	/**
	 * テキスト表示領域の文字サイズを変更する
	 * @memo
	 * sp
	 * @param textview TextView
	 * @param size テキストサイズ[sp]
	 * @return true=成功 false=失敗
	 */
	public static boolean setTextSize(TextView textview, int size){
		if(textview == null){
			Logger.error(ViewUtil.class, "setTextSize", "TextView is null.");
			return false;
		}
		// TextView.setTextSize(float) interprets the value in sp, so it scales with the user's
		// font size setting.
		textview.setTextSize(size);
		return true;
	}

	/**
	 * テキスト表示領域の文字サイズを変更する
	 * @memo
	 * sp
	 * @param view View
	 * @param size テキストサイズ[sp]
	 * @return true=成功 false=失敗
	 */
	public static boolean setTextSize(View view, int size){
		if(!ViewUtil.isTextView(view)){
			Logger.error(ViewUtil.class, "setTextSize", "View is not instanceof TextView.");
			return false;
		}
		return ViewUtil.setTextSize((TextView)view, size);
	}
	
	/**
	 * テキスト領域にHTMLテキストを表示する
	 * @param textview テキスト表示領域
	 * @param html HTMLテキスト
	 * @return true=成功 false=失敗
	 */
	@SuppressWarnings("deprecation")
	public static boolean setHtml(TextView textview, String html){
		if(textview == null){
			Logger.error(ViewUtil.class, "setTextSize", "view is null.");
			return false;
		}
		if(html == null){
			html = "";
		}
		// Html.fromHtml returns styled text. It goes to the CharSequence overload, so the markup
		// formatting is kept. A null html gives an empty string, which clears the view.
		return ViewUtil.setText(textview, Html.fromHtml(html));
	}

	/**
	 * テキスト領域にHTMLテキストを表示する
	 * @param view ViewまたはEditText
	 * @param html HTMLテキスト
	 * @return true=成功 false=失敗
	 */
	public static boolean setHtml(View view, String html){
		// An EditText is also a TextView, so it normally takes the first branch.
		if(ViewUtil.isTextView(view)){
			return ViewUtil.setHtml((TextView)view, html);
		}else if(ViewUtil.isEditText(view)){
			return ViewUtil.setHtml((EditText)view, html);
		}
		Logger.error(ViewUtil.class, "setHtml", "view '%s' is not instanceof TextView or EditText.", view);
		return false;
	}

	/**
	 * テキスト表示領域からテキストを取得する
	 * @param view テキストビュー
	 * @return テキスト
	 */
	public static String getText(View view){
		// This falls back to an empty string when the view is none of the three types.
		if(ViewUtil.isTextView(view)){
			return ((TextView)view).getText().toString();
		}
		if(ViewUtil.isEditText(view)){
			return ((EditText)view).getText().toString();
		}
		if(ViewUtil.isButton(view)){
			return ((Button)view).getText().toString();
		}
		Logger.error(ViewUtil.class, "getText", "view is not instanceof TextView or EditText or Button.");
		return "";
	}
	
	/**
	 * テキスト表示領域の表示を1行で行うか否かを設定する
	 * @param textview TextView
	 * @param flag 1行表示ならtrue、複数行表示をするならfalse
	 * @return true=成功 false=失敗
	 */
	@SuppressWarnings("deprecation")
	public static boolean setSingleLine(TextView textview, boolean flag){
		if(textview == null){
			Logger.error(ViewUtil.class, "setSingleLine", "view is null.");
			return false;
		}
		textview.setSingleLine(flag);
		return true;
	}

	/**
	 * テキスト表示領域の表示を1行で行うか否かを設定する
	 * @param view TextView
	 * @param flag 1行表示ならtrue、複数行表示をするならfalse
	 * @return true=成功 false=失敗
	 */
	public static boolean setSingleLine(View view, boolean flag){
		if(!ViewUtil.isTextView(view)){
			Logger.error(ViewUtil.class, "setSingleLine", "view is not instanceof TextView.");
			return false;
		}
		return ViewUtil.setSingleLine((TextView)view, flag);
	}
	
	
	/**
	 * テキスト表示領域にヒントを設定する
	 * @param view EditText
	 * @param hint ヒント文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setHint(EditText view, String hint){
		if(view == null){
			Logger.error(ViewUtil.class, "setHint", "view is null.");
			return false;
		}
		
		// A null hint is passed through and clears any existing hint.
		view.setHint(hint);
		return true;
	}
	/**
	 * テキスト表示領域にヒントを設定する
	 * @param view EditText
	 * @param hint ヒント文字列
	 * @return true=成功 false=失敗
	 */
	public static boolean setHint(View view, String hint){
		if(ViewUtil.isEditText(view)){
			return ViewUtil.setHint((EditText)view, hint);
		}
		Logger.error(ViewUtil.class, "setHint", "view '%s' is not instanceof EditText.", view);
		return false;
	}
}
