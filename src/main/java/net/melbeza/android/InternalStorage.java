package net.melbeza.android;

/**
 * InternalStorage
 * <p/>
 * 内部ストレージ情報を扱うクラス
 */
public class InternalStorage extends InternalStorageCacheSupport {
}
