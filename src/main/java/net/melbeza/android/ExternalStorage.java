package net.melbeza.android;

import android.os.Environment;
import android.os.StatFs;

/**
 * ExternalStorage class
 * 
 * isEnabled, hasFreeSpace, has, getPath, getFreeSpace, getSpace
 */
public class ExternalStorage {

	// unit degree
	public final static int UNIT_B = 0;
	/**
	 * A unit is a right-shift count: result >> unit divides by 2^unit. So 10 gives KiB, 20 gives
	 * MiB and 30 gives GiB.
	 */
	public final static int UNIT_KB = 10;
	public final static int UNIT_MB = 20;
	public final static int UNIT_GB = 30;

	/**
	 * is external storage enabled or not
	 * 
	 * @return boolean
	 */
	public static boolean isEnabled() {
		return FileUtil.isWriteable(getPath()) && FileUtil.isWriteable(getPath());
	}

	/**
	 * has enough free space on external storage or not
	 * 
	 * @param unit
	 * @param int size
	 * @return boolean
	 */
	public static boolean hasFreeSpace(int unit, int size) {

		if (!has() || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}

		// size is in the same unit as getFreeSpace(unit), which rounds down. With UNIT_GB, 1.9 GiB
		// free reports 1, so a request for 2 fails.
		if (size <= getFreeSpace(unit)) {
			return true;
		}
		
		return false;
	}

	/**
	 * has external storage or not
	 * 
	 * @return boolean
	 */
	public static boolean has() {

		boolean result = Environment.getExternalStorageState().startsWith("mounted");
		
		if (!result) {
			
			Logger.trace(ExternalStorage.class, "has",
					"external strogate is not found.");
		}

		return result;
	}

	/**
	 * get external storage or sdcard path
	 * 
	 * @return String
	 */
	public static String getPath() {

		if (!has()) {
			
			Logger.error(ExternalStorage.class, "getPath", "sdcard is not found.");
			
			return null;
		}

		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * get sdcard / external storage free space
	 * 
	 * @return long
	 */
	public static long getFreeSpace() {

		return getFreeSpace(UNIT_B);
	}

	/**
	 * get sdcard / external storage free space
	 * 
	 * @param int unit
	 * @return long
	 */
	public static long getFreeSpace(int unit) {

		if (!has()) {
			// -1 means no storage is mounted, which keeps it apart from a real 0 bytes free.
			return -1;
		}

		StatFs stat = new StatFs(getPath());
		// Both factors are widened to long before multiplying. For example, 1,000,000 blocks of
		// 4096 bytes is 4,096,000,000, beyond the int range.
		long result = (long) stat.getAvailableBlocks()
				* (long) stat.getBlockSize();

		Logger.trace(ExternalStorage.class, "getFreeSpace",
				"free space is '%d' ( %d * %d ) byte.", result,
				stat.getBlockSize(), stat.getAvailableBlocks());
		
		// The shift truncates: 3,221,225,472 bytes >> 30 gives 3, and anything under 1 GiB gives
		// 0.
		result = result >> unit;
		
		Logger.trace(ExternalStorage.class, "getFreeSpace",
				"free space is '%d (<<%d)' Byte.", result, unit);

		return result;
	}

	/**
	 * get sdcard / external storage space
	 * 
	 * @param int unit
	 * @return long
	 */
	public static long getSpace(int unit) {

		if (!has()) {
			return -1;
		}

		StatFs stat = new StatFs(getPath());
		long result = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		
		Logger.trace(ExternalStorage.class, "getSpace",
				"space is '%d' ( %d * %d ) byte.", result,
				stat.getBlockSize(), stat.getAvailableBlocks());
		
		result = result >> unit;
		
		Logger.trace(ExternalStorage.class, "getSpace",
				"space is '%d (<<%d)' Byte.", result, unit);

		return result;
	}
}
