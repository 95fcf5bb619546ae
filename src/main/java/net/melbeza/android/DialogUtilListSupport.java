package net.melbeza.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * ダイアログ一覧系
 * 
 */
public class DialogUtilListSupport extends DialogUtilRunnableSupport {
	/**
	 * プリミティブ用OnClickListener
	 *
	 */
	protected static class Bridge implements DialogInterface.OnClickListener {
		/**
		 * データ
		 */
		protected HashMapEX data = null;

		/**
		 * リスナー
		 */
		protected Listener listener = null;

		/**
		 * コンストラクタ
		 * 
		 * @param data データ
		 * @param listener リスナー
		 */
		public Bridge(HashMapEX data, Listener listener) {
			this.data = data;
			this.listener = listener;
		}

		/**
		 * 選択リスナー
		 * (non-Javadoc)
		 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.listener.onClick(dialog, which, this.data);
		}
	}

	/**
	 * 一覧表示ダイアログ表示
	 * 
	 * @param array 設定値
	 * @param data パラメータ
	 * @param listener リスナー
	 * 
	 * @return 処理結果
	 */
	public static boolean list(String[] array, final HashMapEX data, Listener listener) {
		if (listener == null) {
			Logger.error(DialogUtilListSupport.class, "list", "listener is null.");
			return false;
		}
		return DialogUtil.list(array, new Bridge(data, listener));
	}

	/**
	 * 一覧表示ダイアログ表示
	 * 
	 * @param list リスト
	 * @param listener リスナー
	 * 
	 * @return 処理結果
	 */
	public static boolean list(ArrayList<String> list, android.content.DialogInterface.OnClickListener listener){
		return DialogUtil.list(ArrayUtil.toArrayString(list), listener);
	}

	/**
	 * 一覧表示ダイアログ表示
	 * 
	 * @param array 設定値
	 * @param listener リスナー
	 * 
	 * @return 処理結果
	 */
	public static boolean list(String[] array, android.content.DialogInterface.OnClickListener listener){
		if(!ContextUtil.hasContext()){
			Logger.trace(DialogUtil.class, "list", "failed to get context.");
			return false;
		}

		if (array == null) {
			array = new String[] {""};
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ContextUtil.getContext());

		if(!StringUtil.empty(title)){
			builder.setTitle(title);
		}
		if(!StringUtil.empty(title)){
			builder.setTitle(title);
		}
		builder.setItems(array, listener);
		builder.create();
		builder.show();

		return true;
	}

	/**
	 * Bridge用リスナー
	 *
	 */
	public interface Listener {
		/**
		 * クリックリスナー
		 * 
		 * @param dialog ダイアログ
		 * @param which 識別値
		 * @param data データ
		 */
		public void onClick(DialogInterface dialog, int which, HashMapEX data);
	}
}
