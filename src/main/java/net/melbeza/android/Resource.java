package net.melbeza.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.InputStream;

/**
 * <h1>Resource</h1>
 * The app's resources by name, looked up with getIdentifier in the Resources and package of
 * ContextUtil's current context.<br/>
 * A name that is not found gives 0, null, or the given default.
 */
public class Resource {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Context
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** @return the Resources of the current context, null when no context is registered */
	public static Resources getResources() {
		if (!ContextUtil.hasContext()) {
			Logger.error(Resource.class, "getResources", "context is null.");
			return null;
		}
		return ContextUtil.getContext().getResources();
	}
	public static Configuration getConfiguration() {
		Resources resources = getResources();
		return resources == null ? null : resources.getConfiguration();
	}
	public static PackageManager getPackageManager() {
		if (!ContextUtil.hasContext()) {
			Logger.error(Resource.class, "getPackageManager", "context is null.");
			return null;
		}
		return ContextUtil.getContext().getPackageManager();
	}
	/** @return the PackageInfo of the app, null when it cannot be had */
	public static PackageInfo getPackageInfo() {
		PackageManager manager = getPackageManager();
		if (manager == null) {
			return null;
		}
		try {
			return manager.getPackageInfo(ContextUtil.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(Resource.class, "getPackageInfo", "failed to get package info.");
			return null;
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Identifiers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @param type resource type ("id", "layout", "drawable", "string", "array", "raw", ...)
	 * @param name resource name
	 * @return the resource id, 0 when there is none
	 */
	public static int get(String type, String name) {
		Resources resources = getResources();
		if (resources == null || name == null) {
			return 0;
		}
		int id = resources.getIdentifier(name, type, ContextUtil.getContext().getPackageName());
		if (id == 0) {
			Logger.trace(Resource.class, "get", "%s '%s' is not found.", type, name);
		}
		return id;
	}
	public static boolean has(String type, String name) {
		return get(type, name) != 0;
	}
	public static int getId(String name) {
		return get("id", name);
	}
	public static boolean hasId(String name) {
		return has("id", name);
	}
	public static int getLayout(String name) {
		return get("layout", name);
	}
	public static boolean hasLayout(String name) {
		return has("layout", name);
	}
	public static boolean hasDrawable(String name) {
		return has("drawable", name);
	}
	public static boolean hasString(String name) {
		return has("string", name);
	}
	public static boolean hasRaw(String name) {
		return has("raw", name);
	}
	/** @return the names of the app's ids (R.id), empty when R is not found */
	public static String[] fetchId() {
		Class r = ClassUtil.getR(ContextUtil.getContext());
		Class id = r == null ? null : ClassUtil.getClass(r.getName() + "$id");
		return id == null ? new String[0] : ClassUtil.fetchKey(id);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Values
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static Drawable getDrawable(String name) {
		int id = get("drawable", name);
		if (id == 0) {
			Logger.error(Resource.class, "getDrawable", "drawable '%s' is not found.", name);
			return null;
		}
		return ContextUtil.getContext().getDrawable(id);
	}
	public static String getString(String name) {
		return getString(name, null);
	}
	public static String getString(String name, String def) {
		int id = get("string", name);
		return id == 0 ? def : getResources().getString(id);
	}
	public static String[] getStringArray(String name) {
		int id = get("array", name);
		return id == 0 ? null : getResources().getStringArray(id);
	}
	/** @return entry index of the string array name, null when either is missing */
	public static String getStringArray(String name, int index) {
		return ArrayUtil.objectAt(getStringArray(name), index);
	}
	public static int getInteger(String name) {
		int id = get("integer", name);
		return id == 0 ? 0 : getResources().getInteger(id);
	}
	public static InputStream openRawResource(int id) {
		return getResources().openRawResource(id);
	}
	public static AssetFileDescriptor openRawResourceFd(String name) {
		int id = get("raw", name);
		return id == 0 ? null : getResources().openRawResourceFd(id);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Services
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean startService(Class service) {
		if (!ContextUtil.hasContext()) {
			Logger.error(Resource.class, "startService", "context is null.");
			return false;
		}
		return startService(new Intent(ContextUtil.getContext(), service));
	}
	/** @return whether the service was found and asked to start */
	public static boolean startService(Intent intent) {
		if (!ContextUtil.hasContext()) {
			Logger.error(Resource.class, "startService", "context is null.");
			return false;
		}
		return ContextUtil.getContext().startService(intent) != null;
	}
	public static boolean startForegroundService(Class service) {
		if (!ContextUtil.hasContext()) {
			Logger.error(Resource.class, "startForegroundService", "context is null.");
			return false;
		}
		return startForegroundService(new Intent(ContextUtil.getContext(), service));
	}
	/** Below API 26 (O), where there is no foreground start, the service is started plainly. */
	public static boolean startForegroundService(Intent intent) {
		if (!ContextUtil.hasContext()) {
			Logger.error(Resource.class, "startForegroundService", "context is null.");
			return false;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return startService(intent);
		}
		return ContextUtil.getContext().startForegroundService(intent) != null;
	}
}
