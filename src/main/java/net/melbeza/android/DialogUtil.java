package net.melbeza.android;

/**
 * ダイアログ関連
 * 
 */
public class DialogUtil extends DialogUtilProgressSupport {}
