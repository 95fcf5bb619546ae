package net.melbeza.android;

import java.util.TreeMap;

/**
 * HashMap ソートサポート版 HashMapEX
 */
public class HashMapEXSortSupport extends HashMapEXSignInequalitySupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * キー昇順でソートする。
     *
     * @return 成功時はtrue
     */
    public boolean sortByKeyAsc() {
        // Copy first and clear only after the loop, because clearing during keySet iteration would
        // break it.
        TreeMap<String, String> sorter = new TreeMap<>();
        for(String key : this.keySet()) {
            sorter.put(key, this.getString(key));
        }
        this.clear();
        // Keys are re-inserted in TreeMap's ascending String order. Values go back as strings,
        // with put, so their type tags stay.
        for(String key : sorter.keySet()) {
            this.put(key, sorter.get(key));
        }
        return true;
    }

}
