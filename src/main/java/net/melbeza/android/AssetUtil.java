/*
 * Reads, lists, probes and copies the app's bundled assets through the context ContextUtil holds,
 * and each entry point returns false or null when none is set. copy is the entry point for copying
 * to the filesystem: it checks that the source is an asset-relative path and the target absolute,
 * then picks copyDirectory or copyFile by isDirectory. copyDirectory calls back into copy for
 * every listed child, so a tree is copied depth first. isDirectory and has both probe a path by
 * trying to open it.
 */
package net.melbeza.android;

import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.melbeza.android.io.InputStreamUtil;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.io.StreamUtil;

public class AssetUtil{
	public static boolean copy(final String from, final String to){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "copy", "failed to get context.");
			return false;
		}
		if(from == null || to == null){
			Logger.error(AssetUtil.class, "copy", "from or to is null.");
			return false;
		}
		// Asset paths are relative to the asset root, so a leading slash is rejected here, while
		// the target must be absolute.
		if(from.startsWith("/")){
			Logger.error(AssetUtil.class, "copy", "from '%s' do not start with '/'.", from);
			return false;
		}
		if(!to.startsWith("/")){
			Logger.error(AssetUtil.class, "copy", "to '%s' must start with '/'.", to);
			return false;
		}
		if(isDirectory(from)){
			return copyDirectory(from, to);
		}
		else{
			return copyFile(from, to);
		}
	}
	protected static boolean copyDirectory(final String from, String to){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "copyDirectory", "failed to get context.");
			return false;
		}
		if(!isDirectory(from)){
			Logger.error(AssetUtil.class, "copyDirectory", "from '%s' is not directory.", from);
			return false;
		}
		// A target ending in a slash is created up front, so the basename check below then sees an
		// existing directory.
		if(to.endsWith("/")){
			if(!FileUtil.mkdir(to)){
				Logger.error(AssetUtil.class, "copyDirectory", "filed to create directory '%s'.", to);
				return false;
			}
		}
		// For an existing target directory whose name differs from the source's, the copy goes
		// into a child named after the source: from "fonts" into an existing "/sdcard/out" writes
		// under join("/sdcard/out", "fonts"). When the names match, the target itself is used as
		// the copy of the source.
		if(FileUtil.isDir(to)){
			if(!StringUtil.equals(FileUtil.basename(from), FileUtil.basename(to))){
				Logger.trace(AssetUtil.class, "copyDirectory", "to '%s' is directory, copy under this directory.", to);
				to = FileUtil.join(to, FileUtil.basename(from));
				Logger.trace(AssetUtil.class, "copyDirectory", "to is changed to '%s'.", to);
			}
		}
		else{
			if(!FileUtil.mkdir(to)){
				Logger.error(AssetUtil.class, "copyDirectory", "filed to create directory '%s'.", to);
				return false;
			}
		}
		Logger.trace(AssetUtil.class, "copyDirectory", "from is '%s', to is '%s'.", from, to);
		final String[] files = getList(from);
		// Each child's result is ignored, so this returns true even if some entries failed to
		// copy.
		for(final String file : files){
			copy(FileUtil.join(from, file), FileUtil.join(to, file));
		}
		return true;
	}
	protected static boolean copyFile(final String from, String to){
		if(isDirectory(from)){
			Logger.error(AssetUtil.class, "copyFile", "from '%s' is directory.", from);
			return false;
		}
		// Copying into an existing directory keeps the asset's own file name.
		if(FileUtil.isDir(to)){
			Logger.trace(AssetUtil.class, "copyFile", "to '%s' is directory, copy under this directory.", to);
			to = FileUtil.join(to, FileUtil.basename(from));
			Logger.trace(AssetUtil.class, "copyFile", "to is changed to '%s'.", to);
		}
		// The parent directory is created first so the output stream can be opened.
		if(!FileUtil.mkdir(FileUtil.dirname(to))){
			Logger.error(AssetUtil.class, "copyFile", "failed to mkdir '%s'.", FileUtil.dirname(to));
			return false;
		}
		final FileOutputStream outputStream = StreamUtil.getFileOutputStream(to);
		final InputStream inputStream = AssetManagerUtil.open(from);
		// A negative count from StreamUtil.copy signals failure; both streams are closed on either
		// path.
		if(StreamUtil.copy(inputStream, outputStream) < 0){
			Logger.error(AssetUtil.class, "copyFile", "failed to copy from asset '%s' to '%s'.", from, to);
			InputStreamUtil.close(inputStream);
			OutputStreamUtil.close(outputStream);
			return false;
		}
		InputStreamUtil.close(inputStream);
		OutputStreamUtil.close(outputStream);
		Logger.trace(AssetUtil.class, "copyFile", "copied from '%s' to '%s'.", from, to);
		return true;
	}
	/**
	 * Reads the whole asset into memory; any failure is logged and yields null.
	 */
	public static byte[] get(final String file){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "get", "failed to get context.");
			return null;
		}
		AssetManager assetManager;
		assetManager = ContextUtil.getContext().getResources().getAssets();
		byte[] is = null;
		try{
			final InputStream inputStream = assetManager.open(file);
			is = InputStreamUtil.read(inputStream);
			InputStreamUtil.close(inputStream);
		}
		catch(Exception e){
			Logger.error(AssetUtil.class, "get", "failed to get from asset.");
			e.printStackTrace();
		}
		return is;
	}
	/**
	 * Unlike get, the returned stream stays open and belongs to the caller.
	 */
	public static InputStream getInputStream(final String file){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "get", "failed to get context.");
			return null;
		}
		AssetManager assetManager;
		assetManager = ContextUtil.getContext().getResources().getAssets();
		try{
			return assetManager.open(file);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		Logger.error(AssetUtil.class, "getInputStream", "failed to get open.");
		return null;
	}
	public static String[] getList(){
		// An empty path lists the asset root.
		return getList("", null);
	}
	public static String[] getList(final String file){
		return getList(file, null);
	}
	public static String[] getList(final String file, final String filter){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "getList", "failed to get context.");
			return null;
		}
		String[] files = null;
		try{
			final AssetManager assetManager = ContextUtil.getContext().getAssets();
			files = assetManager.list(file);
		}
		catch (Exception e){
			Logger.error(AssetUtil.class, "getAssetsUtilList", "failed to getAssetsUtil().list.");
		}
		// Without a filter the raw list is returned as is, null when listing failed; otherwise
		// StringUtil.preg_match narrows the names.
		if(filter == null){
			return files;
		}
		return StringUtil.preg_match(files, filter);
	}
	public static String getString(final String file){
		return StringUtil.toString(get(file));
	}
	/**
	 * Tests existence by opening and at once closing the asset, so a directory, which isDirectory
	 * detects by the same open failing, reports false here.
	 */
	public static boolean has(final String file){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "has", "failed to get context.");
			return false;
		}
		AssetManager assetManager;
		assetManager = ContextUtil.getContext().getResources().getAssets();
		try{
			InputStreamUtil.close(assetManager.open(file));
			return true;
		}
		catch(Exception e){
			Logger.trace(AssetUtil.class, "has", "asset '%s' not found.", file);
			return false;
		}
	}
	public static boolean isDirectory(final String file){
		if(!ContextUtil.hasContext()){
			Logger.error(AssetUtil.class, "has", "failed to get context.");
			return false;
		}
		AssetManager assetManager;
		assetManager = ContextUtil.getContext().getResources().getAssets();
		// an asset path that cannot be opened as a file is treated as a directory
		try{
			InputStreamUtil.close(assetManager.open(file));
			return false;
		}
		catch(IOException e){
			return true;
		}
	}
}
