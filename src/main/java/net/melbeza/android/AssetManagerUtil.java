/*
 * Opens a named asset through the assets of the context held by ContextUtil, returning null when
 * no context is set or the open throws; the caller must close the stream.
 */
package net.melbeza.android;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetManagerUtil{
	public static InputStream open(final String file){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetManagerUtil.class, "open", "failed to get context.");
			return null;
		}
		final AssetManager assetManager = ContextUtil.getContext().getResources().getAssets();
		try{
			return assetManager.open(file);
		}
		catch (IOException e){
			e.printStackTrace();
			return null;
		}
	}
}
