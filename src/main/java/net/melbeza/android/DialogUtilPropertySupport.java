package net.melbeza.android;

import android.content.DialogInterface;

/**
 * ダイアログプロパティ系
 * 
 */
public class DialogUtilPropertySupport {
	/**
	 * プログレスダイアログに表示する文字列
	 */
	protected static String message = null;
	/**
	 * プログレスダイアログタイトル文字列
	 */
	protected static String title = Resource.getString("app_name");
	/**
	 * 外部からキャンセル可能かどうか
	 */
	protected static boolean cancelable;
	/**
	 * キャンセル処理
	 */
	protected static DialogInterface.OnCancelListener cancel;
	/**
	 * 最大進捗値
	 */
	protected static int max = -1;
	/**
	 * 進捗値
	 */
	protected static int progress = -1;

	/**
	 * メッセージ設定
	 * 
	 * @param message メッセージ
	 * 
	 * @return 処理結果
	 */
	public static boolean setMessage(String message){
		DialogUtil.message = message;
		return DialogUtil.updateProgres();
	}

	/**
	 * キャンセル可能なダイアログかどうか設定
	 * 
	 * @param cancelabel 設定値
	 * 
	 * @return 処理結果
	 */
	public static boolean setCancelable(boolean cancelabel){
		DialogUtil.cancelable = cancelabel;
		return DialogUtil.updateProgres();
	}

	/**
	 * プログレスタイトル設定
	 * 
	 * @param title プログレスタイトル文字列
	 * 
	 * @return 処理結果
	 */
	public static boolean setTitle(String title){
		DialogUtil.title = title;
		return DialogUtil.updateProgres();
	}

	/**
	 * 最大進捗数 設定
	 * 
	 * @param max 最大進捗数
	 * 
	 * @return 処理結果
	 */
	public static boolean setMax(int max){
		DialogUtil.max = max;
		return DialogUtil.updateProgres();
	}

	/**
	 * 進捗値設定
	 * 
	 * @param progress 進捗値
	 * 
	 * @return 処理結果
	 */
	public static boolean setProgress(float progress){
		return setProgress((int) (progress * 100));
	}

	/**
	 * 進捗値設定
	 * 
	 * @param progress 進捗値
	 * 
	 * @return 処理結果
	 */
	public static boolean setProgress(int progress){
		DialogUtil.progress = progress;
		return DialogUtil.updateProgres();
	}

	/**
	 * キャンセルリスナー設定
	 * 
	 * @param listener 設定値
	 * 
	 * @return 処理結果
	 */
	public static boolean setOnCancelListener(DialogInterface.OnCancelListener listener){
		DialogUtil.cancel = listener;
		return true;
	}

}
