/*
 * Adds to the inherited width and height helpers a method that packs a view parent's width and
 * height, as LayoutUtil reports them, into one Size.
 */
package net.melbeza.android;

import android.view.ViewParent;

import net.melbeza.android.graphics.Size;

/**
 * レイアウトに関するユーティリティクラスです。<br>
 * 一部のbaseクラスを統括します。
 */
public class LayoutUtilSizeSupport extends LayoutUtilWidthHeightSupport {

    /**
     * 指定のビューのサイズを得ます。
     * @param view ビュー
     * @return サイズ
     */
    public static Size getSize(ViewParent view) {
        // Width and height come from two separate LayoutUtil calls.
        return new Size(LayoutUtil.getWidth(view), LayoutUtil.getHeight(view));
    }

}
