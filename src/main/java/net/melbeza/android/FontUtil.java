/*
 * Creates Typeface objects either from app assets or from the built-in families. The two
 * asset-based methods both need a context from ContextUtil and pass the path through
 * FileUtil.trimFirstSlash before checking AssetUtil.has and calling Typeface.createFromAsset, so
 * the check and the load use the same string. hasTypeface reports only true or false.
 * getTypeface(String) logs why it failed and returns null.
 */
package net.melbeza.android;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class FontUtil {

	public static boolean hasTypeface(String path) {
		boolean bRet = false;
		if (!ContextUtil.hasContext()) {
			return bRet;
		}
		path = FileUtil.trimFirstSlash(path);
		if (!AssetUtil.has(path)) {
			return bRet;
		}
		Typeface typeface = Typeface.createFromAsset(ContextUtil.getContext().getAssets(), path);
		if (typeface != null) {
			bRet = true;
		}
		return bRet;
	}
	
	public static Typeface getTypeface(String path) {
		if (!ContextUtil.hasContext()) {
			Logger.error(FontUtil.class, "createFromAsset", "failed to get context.");
			return null;
		}
		path = FileUtil.trimFirstSlash(path);
		if (!AssetUtil.has(path)) {
			Logger.error(FontUtil.class, "createFromAsset", "'%s' is not exist.", path);
			return null;
		}
		Typeface typeface = Typeface.createFromAsset(ContextUtil.getContext().getAssets(), path);
		if (typeface == null) {
			Logger.error(FontUtil.class, "createFromAsset", "failed to create from asset.");
			return null;
		}
		return typeface;
	}
	
	/**
	 * A thin wrapper over Typeface.create that applies a style to an existing face.
	 */
	public static Typeface getTypeface(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}
	
	/**
	 * Family is the outer order and style the inner one, so index = family*4 + style; for example,
	 * 0 is DEFAULT normal, 5 is SERIF bold and 11 is SANS_SERIF bold-italic.
	 */
	public static Typeface[] getTypeface() {
		List<Typeface> typefaces = new ArrayList<Typeface>();
		typefaces.add(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		typefaces.add(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		typefaces.add(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
		typefaces.add(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
		typefaces.add(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
		typefaces.add(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		typefaces.add(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		typefaces.add(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
		typefaces.add(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		typefaces.add(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		typefaces.add(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
		typefaces.add(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
		return typefaces.toArray(new Typeface[0]);
	}
	
}
