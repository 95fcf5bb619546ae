/*
 * Static helpers that read and write a View's tag, with typed getters that fall back to a default
 * supplied by the caller. Each getter checks in turn that the view exists, that it has a tag and
 * that the tag has the wanted type, and returns the default on any failure without logging; only
 * setTag logs a null view. The one-argument getters delegate through ViewUtil with a fixed
 * default.
 */
package net.melbeza.android;

import android.view.View;

import java.io.File;

import net.melbeza.android.math.MathUtil;

public class ViewUtilTagSupport extends ViewUtilInflateSupport {

    /**
     * Tagを取得します。<br/>
     * @param view View
     */
    public static Object getTag(View view) {
        // A null view and a view without a tag both give null, so the result cannot tell them
        // apart.
        if (view == null) {
            return null;
        }
        return view.getTag();
    }

    /**
     * Tagを設定します。<br/>
     * @param view View
     * @param tag Tag
     */
    public static boolean setTag(View view, Object tag) {
        if (view == null) {
            Logger.error(ViewUtil.class, "setTag", "View is null.");
            return false;
        }
        view.setTag(tag);
        return true;
    }

    /**
     * Tagファイルを取得します。<br/>
     * @param view View
     */
    public static File getTagFile(View view) {
        // Passes a null default, so a missing or non-File tag yields null.
        return ViewUtil.getTagFile(view, null);
    }
    /**
     * Tagファイルを取得します。<br/>
     * @param view View
     * @param defaultValue デフォルト値
     */
    public static File getTagFile(View view, File defaultValue) {
        if (view == null) {
            return defaultValue;
        }
        if (view.getTag() == null) {
            return defaultValue;
        }
        if (!(view.getTag() instanceof File)) {
            return defaultValue;
        }
        return (File) view.getTag();
    }

    /**
     * Tag整数値を取得します。<br/>
     * @param view View
     */
    public static int getTagInt(View view) {
        // The default is 0 here, so a missing tag cannot be told apart from a tag holding 0.
        return ViewUtil.getTagInt(view, 0);
    }
    /**
     * Tag整数値を取得します。<br/>
     * @param view View
     * @param defaultValue デフォルト値
     */
    public static int getTagInt(View view, int defaultValue) {
        if (view == null) {
            return defaultValue;
        }
        if (view.getTag() == null) {
            return defaultValue;
        }
        // Number and CharSequence tags both pass on to MathUtil.parseInt; an Integer 7 tag gives
        // that method's result for 7, while a tag of any other type, such as a File, returns
        // defaultValue. A non-numeric CharSequence is not caught here, so its result is whatever
        // MathUtil.parseInt gives, not defaultValue.
        if (!(view.getTag() instanceof Number) && !(view.getTag() instanceof CharSequence)) {
            return defaultValue;
        }
        return MathUtil.parseInt(view.getTag());
    }

    /**
     * Tag文字列を取得します。<br/>
     * @param view View
     */
    public static String getTagString(View view) {
        return ViewUtil.getTagString(view, "");
    }
    /**
     * Tag文字列を取得します。<br/>
     * @param view View
     * @param defaultValue デフォルト値
     */
    public static String getTagString(View view, String defaultValue) {
        if (view == null) {
            return defaultValue;
        }
        if (view.getTag() == null) {
            return defaultValue;
        }
        // Only a String tag is accepted: a StringBuilder tag, which getTagInt would parse, returns
        // defaultValue here.
        if (!(view.getTag() instanceof String)) {
            return defaultValue;
        }
        return (String) view.getTag();
    }

    /**
     * Tag連想配列を取得します。<br/>
     * @param view View
     */
    public static HashMapEX getTagHashMapEX(View view) {
        return ViewUtil.getTagHashMapEX(view, null);
    }
    /**
     * Tag連想配列を取得します。<br/>
     * @param view View
     * @param defaultValue デフォルト値
     */
    public static HashMapEX getTagHashMapEX(View view, HashMapEX defaultValue) {
        if (view == null) {
            return defaultValue;
        }
        if (view.getTag() == null) {
            return defaultValue;
        }
        if (!(view.getTag() instanceof HashMapEX)) {
            return defaultValue;
        }
        // The stored map itself is returned, so changes made by the caller show up in the view's
        // tag.
        return (HashMapEX) view.getTag();
    }
}
