/*
 * On application start, registers this application with Container, then initializes ContextUtil
 * with it.
 */
package net.melbeza.android;

import android.app.Application;

/**
 * 
 * アプリケーション処理拡張クラスです。
 * 
 */
public class ApplicationEX extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		// 一番最初にConatinerを登録する
		Container.set(this);

		// コンテキストを初期化する
		ContextUtil.initialize(this);
	}
}
