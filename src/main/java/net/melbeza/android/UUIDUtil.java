/*
 * Keeps a single identifier in Config under "uuid". Whichever getter runs first generates and
 * stores it, and later calls to either getter return that stored value unchanged.
 */
package net.melbeza.android;

import java.util.UUID;

import net.melbeza.android.math.MathUtil;

public class UUIDUtil {
	public static String getUUIDNumeric(int size) {
		// Random integer from 0 up to but not including MathUtil.pow10(size), formatted with no
		// zero padding.
		if (!has()) set(StringUtil.format("%d", (int)(Math.random() * MathUtil.pow10(size))));
		return get();
	}
	
	public static String getUUID() {
		if (!has()) set(UUID.randomUUID().toString());
		return get();
	}
	
	protected static boolean has() {
		return Config.has("uuid");
	}
	
	protected static String get() {
		return Config.getString("uuid");
	}
	
	protected static boolean set(String uuid) {
		return Config.set("uuid", uuid);
	}
}
