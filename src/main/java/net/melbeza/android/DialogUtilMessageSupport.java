package net.melbeza.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * ダイアログメッセージ系
 * 
 */
public class DialogUtilMessageSupport extends DialogUtilToastSupport {
	/**
	 * ダイアログBuilder
	 */
	protected static AlertDialog.Builder builder;

	/**
	 * 確認ダイアログ表示
	 * 
	 * @param message メッセージ内容
	 * @param listener リスナー
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean confirm(String message, DialogInterface.OnClickListener listener){
		return confirm(message, Resource.getString("button_ok", "OK"), Resource.getString("button_cancel", "Cancel"), listener);
	}

	/**
	 * 確認ダイアログ表示
	 * 
	 * @param message メッセージ内容
	 * @param positive OKボタン
	 * @param negative キャンセルボタン
	 * @param listener リスナー
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean confirm(String message, String positive, String negative, DialogInterface.OnClickListener listener){
		return builder(message, positive, negative, listener);
	}

	/**
	 * ダイアログ表示確認
	 * 
	 * @return ダイアログが表示されている場合true
	 */
	public static boolean isShown(){
		return (builder != null);
	}

	/**
	 * メッセージダイアログ表示
	 * 
	 * @param message メッセージ
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean message(String message){
		return message(message, Resource.getString("button_ok", "OK"));
	}

	/**
	 * メッセージダイアログ表示
	 * 
	 * @param message メッセージ
	 * @param listener リスナー
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean message(String message, DialogInterface.OnClickListener listener){
		return message(message, Resource.getString("button_ok", "OK"), listener);
	}

	/**
	 * メッセージダイアログ表示
	 * 
	 * @param message メッセージ
	 * @param positive OKボタン
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean message(String message, String positive){
		return message(message, positive, (DialogInterface.OnClickListener) null);
	}

	/**
	 * メッセージダイアログ表示
	 * 
	 * @param message メッセージ
	 * @param positive OKボタン
	 * @param listener リスナー
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean message(String message, String positive, DialogInterface.OnClickListener listener){
		return builder(message, positive, null, listener);
	}

	/**
	 * メッセージダイアログ表示
	 * 
	 * @param message メッセージ内容
	 * @param positive OKボタン
	 * @param negative キャンセルボタン
	 * @param listener リスナー
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	public static boolean message(String message, String positive, String negative, DialogInterface.OnClickListener listener){
		return builder(message, positive, negative, listener);
	}

	/**
	 * ダイアログ表示
	 * 
	 * @param message メッセージ内容
	 * @param positive OKボタン
	 * @param negative キャンセルボタン
	 * @param listener リスナー
	 * 
	 * @return ダイアログ表示を行った場合true
	 */
	protected static boolean builder(String message, String positive, String negative, DialogInterface.OnClickListener listener){
		if(!ContextUtil.hasContext()){
			return false;
		}

		builder = new AlertDialog.Builder(ContextUtil.getContext());
		final AlertDialog.Builder shown = builder;
		builder.setOnDismissListener(new DialogInterface.OnDismissListener(){
			public void onDismiss(DialogInterface dialog){
				if(builder == shown){
					builder = null;
				}
			}
		});

		if(!StringUtil.empty(title)){
			builder.setTitle(title);
		}
		builder.setMessage(message);
		if(positive != null){
			builder.setPositiveButton(positive, listener);
		}
		if(negative != null){
			builder.setNegativeButton(negative, listener);
		}
		builder.setCancelable(cancelable);

		return AlertDialogUtil.execute(builder);
	}
}
