package net.melbeza.android.activity;

/**
 * アクティビティ基底クラス（フラグメント親対応）
 */
public class FragmentActivityFragmentSupport extends FragmentActivityLifecycleSupport {
}
