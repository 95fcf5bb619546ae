/*
 * Manages a single progress dialog held in a static field and configured from the inherited static
 * fields `title`, `message`, `max`, `progress`, `cancelable` and `cancel`. `progress()` builds and
 * shows a new dialog, and `updateProgres()` pushes the current values into it, rebuilding it when
 * the wanted style differs from the shown one. The style is horizontal once `max` or `progress` is
 * above -1, and spinner otherwise. Both methods repost themselves through `HandlerManager` when
 * called off the main looper.
 */
package net.melbeza.android;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;

/**
 * ダイアログプログレス系
 * 
 */
public class DialogUtilProgressSupport extends DialogUtilListSupport {
	/**
	 * プログレスダイアログ
	 */
	public static ProgressDialogEX progressDialog;

	/**
	 * プログレスのDrawable
	 */
	protected static Drawable progressDrawable;

	/**
	 * プログレスダイアログ表示確認
	 * 
	 * @return true プログレスダイアログ表示中
	 */
	public static boolean isShowingProgress(){
		if(progressDialog == null){
			return false;
		}
		return progressDialog.isShowing();
	}

	/**
	 * プログレスダイアログ非表示
	 * 
	 * @return 処理結果
	 */
	public static boolean dismissProgress(){
		// Dismissing when no dialog exists counts as success.
		if(progressDialog == null){
			return true;
		}
		progressDialog.dismiss();
		// Clearing the field makes `isShowingProgress` false, so the next `progress()` builds a
		// new dialog.
		progressDialog = null;
		return true;
	}

	/**
	 * プログレスダイアログスタイル取得(横)
	 * 
	 * @return true=プログレスダイアログスタイル横、false=他
	 */
	protected static boolean isStyleHorizontal(){
		// -1 is the unset default for both values. For example, `max`=100 with `progress`=-1 is
		// horizontal, while both at -1 is spinner.
		return ((max > -1) || (progress > -1));
	}

	/**
	 * プログレスダイアログスタイル取得(スピナー)
	 * 
	 * @return true=プログレスダイアログスタイルスピナー、false=他
	 */
	protected static boolean isStyleSpinner(){
		return !isStyleHorizontal();
	}

	/**
	 * 進捗値取得
	 * 
	 * @return 進捗値
	 */
	public static int getProgress(){
		// Returns 0 whenever no dialog is showing, including after `dismissProgress`.
		if(!isShowingProgress()){
			return 0;
		}
		return progressDialog.getProgress();
	}

	/**
	 * プログレス設定
	 * 
	 * @param message メッセージ
	 * 
	 * @return 処理結果
	 */
	public static boolean progress(final String message){
		// Off the main thread, this returns the result of posting the call, not the outcome of
		// showing the dialog.
		if(!LooperUtil.isMainLooper()){
			return HandlerManager.post(new RunnableEX(){
				public void execute(){
					progress(message);
				}
			});
		}

		// This also calls `updateProgres`, so an already showing dialog receives the message just
		// before it is dismissed and replaced.
		setMessage(message);

		if(isShowingProgress()){
			dismissProgress();
		}
		progressDialog = new ProgressDialogEX();
		progressDialog.setTitle(title);
		progressDialog.setMessage(DialogUtil.message);
		progressDialog.setCancelable(cancelable);
		progressDialog.setOnCancelListener(cancel);
		progressDialog.setIndeterminate(false);
		if(progressDrawable != null){
			progressDialog.setProgressDrawable(progressDrawable);
		}

		if(isStyleHorizontal()){
			Logger.trace(DialogUtil.class, "updateProgres", "style is 'STYLE_HORIZONTAL'.");
			progressDialog.setMax(max);
			progressDialog.setProgress(progress);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		}else if(isStyleSpinner()){
			Logger.trace(DialogUtil.class, "updateProgres", "style is 'STYLE_SPINNER'.");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		ProgressDialogUtil.show(progressDialog);
		// This applies the stored message, `max` and `progress` to the newly shown dialog. If it
		// is not showing, the call returns true without changes.
		return updateProgres();
	}

	/**
	 * プログレス更新
	 * 
	 * @return 処理結果
	 */
	protected static boolean updateProgres(){
		if(!isShowingProgress()){
			return true;
		}
		if(!LooperUtil.isMainLooper()){
			return HandlerManager.post(new RunnableEX(){
				public void execute(){
					updateProgres();
				}
			});
		}
		// For example, calling `setMax(100)` while a spinner is shown dismisses it and rebuilds it
		// as horizontal through `progress(message)`. The lines below then update the new dialog.
		if(isStyleHorizontal() && (progressDialog.isProgressStyleHorizontal() == false)){
			dismissProgress();
			progress(message);
		}else if(isStyleSpinner() && (progressDialog.isProgressStyleSpinner() == false)){
			dismissProgress();
			progress(message);
		}
		progressDialog.setMessage(message);
		progressDialog.setMax(max);
		progressDialog.setProgress(progress);
		return true;
	}

	/**
	 * プログレス用Drawable設定
	 * 
	 * @param drawable プログレス用Drawable
	 * 
	 * @return 処理結果
	 */
	public static boolean setProgressDrawable(Drawable drawable) {
		// The drawable is applied only when `progress()` next builds a dialog; a dialog already
		// showing keeps its current drawable.
		progressDrawable = drawable;
		return true;
	}
}
