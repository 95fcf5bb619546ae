package net.melbeza.android.b;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

/**
 * Typed accessors over a HashMapEX keyed by the constants below. The scan parser writes the same
 * keys directly with set(), so renaming a constant changes what both sides read and write.
 */
public class iBeaconHashMapSupport extends HashMapEX {
    /**
     * UUID
     */
    protected final static String UUID = "uuid";
    /**
     * Major
     */
    protected final static String MAJOR = "major";
    /**
     * Minor
     */
    protected final static String MINOR = "minor";
    /**
     * Rssi : 受信信号強度
     */
    protected final static String RSSI = "rssi";
    /**
     * UNIXTIME : 更新時間
     */
    protected final static String UNIXTIME = "unixtime";

    /**
     * UUID を取得する.
     * @return String
     */
    public String getUUID() {
        return getString(UUID);
    }
    /**
     * UUID を設定する.
     * @param uuid
     * @return boolean
     */
    public boolean setUUID(String uuid) {
        set(UUID, uuid);
        // Always returns true; the result carries no success information.
        return true;
    }

    /**
     * Major を取得する.
     * @return String
     */
    public String getMajor() {
        return getString(MAJOR);
    }
    /**
     * Major を設定する.
     * @param major
     * @return boolean
     */
    public boolean setMajor(String major) {
        set(MAJOR, major);
        return true;
    }

    /**
     * Minor を取得する.
     * @return String
     */
    public String getMinor() {
        return getString(MINOR);
    }
    /**
     * Minor を設定する.
     * @param minor
     * @return boolean
     */
    public boolean setMinor(String minor) {
        set(MINOR, minor);
        return true;
    }

    /**
     * 指定された UUID か判定する.
     * @param uuid
     * @return boolean
     */
    public boolean isUUID(String uuid) {
        // Scanned beacons hold the UUID as lowercase hex in 8-4-4-4-12 groups, and major and minor
        // as four lowercase hex digits each. Compare against values in that same form.
        return StringUtil.equals(getString(UUID), uuid);
    }
    /**
     * 指定された Major か判定する.
     * @param major
     * @return boolean
     */
    public boolean isMajor(String major) {
        return StringUtil.equals(getString(MAJOR), major);
    }
    /**
     * 指定された Minor か判定する.
     * @param minor
     * @return boolean
     */
    public boolean isMinor(String minor) {
        return StringUtil.equals(getString(MINOR), minor);
    }

    /**
     * 指定された UUIDMajor か判定する.
     * @param uuid
     * @param major
     * @return boolean
     */
    public boolean isUUIDMajor(String uuid, String major) {
        // Short-circuits, so the major is checked only when the UUID matches.
        return (isUUID(uuid) && isMajor(major));
    }
    /**
     * 指定された UUIDMinor か判定する.
     * @param uuid
     * @param minor
     * @return boolean
     */
    public boolean isUUIDMinor(String uuid, String minor) {
        return (isUUID(uuid) && isMinor(minor));
    }
    /**
     * 指定された UUIDMajorMinor か判定する.
     * @param uuid
     * @param major
     * @param minor
     * @return boolean
     */
    public boolean isUUIDMajorMinor(String uuid, String major, String minor) {
        return (isUUID(uuid) && isMajor(major) && isMinor(minor));
    }
    /**
     * 指定された MajorMinor か判定する.
     * @param major
     * @param minor
     * @return boolean
     */
    public boolean isMajorMinor(String major, String minor) {
        return (isMajor(major) && isMinor(minor));
    }

    /**
     * Rssi を取得する.
     * @return float
     */
    public float getRssi() {
        // The scan path stores an int here, but it is read back as a float.
        return getFloat(RSSI);
    }
    /**
     * Rssi を設定する.
     * @param rssi
     * @return boolean
     */
    public boolean setRssi(float rssi) {
        set(RSSI, rssi);
        return true;
    }

    /**
     * id
     * @return String
     */
    public String getKey() {
        // This key identifies a beacon in the store, so a later packet with the same UUID, major
        // and minor replaces the earlier entry.
        return makeKey(getUUID(), getMajor(), getMinor());
    }
    /**
     * 指定された key か判定する.
     * @param key
     * @return boolean
     */
    public boolean isKey(String key) {
        return StringUtil.equals(key, getKey());
    }
    /**
     * key を作成する.
     * @param uuid
     * @param major
     * @param minor
     * @return String
     */
    public static String makeKey(String uuid, String major, String minor) {
        // Joins with dashes, e.g. major "0001" and minor "000a" give "<uuid>-0001-000a". The UUID
        // has dashes of its own, so the key cannot be split back into its parts.
        return StringUtil.format("%s-%s-%s", uuid, major, minor);
    }

    /**
     * 更新時間を取得する.
     * 秒単位.
     * @return long
     */
    public long getUnixtime() {
        // Seconds from DateUtil.unixtime at receive time, read with getInteger and widened to
        // long.
        return getInteger(UNIXTIME);
    }
}
