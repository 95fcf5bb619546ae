/*
 * Turns values of many types into text and passes each one through Logger's vardump. The two
 * String overloads send their text to Logger.execute with the fixed arguments 5 and "vardump".
 * Arrays and tables are written one line per element or entry. Most null arguments log a short
 * notice instead of a value.
 */
package net.melbeza.android;

import java.util.Hashtable;
import java.util.Map;

/**
 * 変数ダンプの基幹メソッドを提供します。
 */
public class LoggerDumpBasicSupport extends LoggerBase {

    /**
     * 対象の変数ダンプ内容を印字します。
     * @param message 変数ダンプ内容
     */
    public static void vardump(String message) {
        Logger.execute(5, "vardump", message);
    }

    /**
     * 対象の変数ダンプ内容を印字します。
     * @param message 変数ダンプ内容
     * @param args 引数
     */
    public static void vardump(String message, Object... args) {
        // The arguments go on with the pattern unchanged, and the typed overloads below rely on
        // that to format their values.
        Logger.execute(5, "vardump", message, args);
    }

    /**
     * 対象のbyte[]の変数ダンプ内容を印字します。
     * @param bytes byte[]
     */
    public static void vardump(byte[] bytes) {
        if (bytes == null) {
            Logger.vardump("byte[] is null.");
            return;
        }
        // Decodes the whole array with the platform default charset, so bytes that are not text in
        // that charset print as replacement characters.
        String s = new String(bytes, 0, bytes.length);
        Logger.vardump(s);
    }

    /**
     * 対象のbooleanの変数ダンプ内容を印字します。
     * @param bool boolean
     */
    public static void vardump(boolean bool) {
        // Turning the flag into a ready-made string sends it to the single-String overload rather
        // than the pattern form.
        Logger.vardump((bool)?"true":"false");
    }

    /**
     * 対象のintの変数ダンプ内容を印字します。
     * @param i int
     */
    public static void vardump(int i) {
        Logger.vardump("%d", i);
    }

    /**
     * 対象のdoubleの変数ダンプ内容を印字します。
     * @param d double
     */
    public static void vardump(double d) {
        Logger.vardump("%f", d);
    }

    /**
     * 対象のlongの変数ダンプ内容を印字します。
     * @param l long
     */
    public static void vardump(long l) {
        Logger.vardump("%d", l);
    }

    /**
     * 対象のfloatの変数ダンプ内容を印字します。
     * @param f float
     */
    public static void vardump(float f) {
        Logger.vardump("%f", f);
    }

    /**
     * 対象のHashMapEX[]の変数ダンプ内容を印字します。
     * @param hashes HashMapEX[]
     */
    public static void vardump(HashMapEX[] hashes) {
        if (hashes == null) {
            Logger.vardump("Hashtable is null.");
            return;
        }
        // Each element goes to the HashMapEX overload, so a null element logs its own notice and
        // the loop goes on.
        for (HashMapEX hash : hashes) {
            Logger.vardump(hash);
        }
    }

    /**
     * 対象のHashMapEXの変数ダンプ内容を印字します。
     * @param hash HashMapEX
     */
    public static void vardump(HashMapEX hash) {
        if (hash == null) {
            Logger.vardump("HashMapEX is null.");
            return;
        }
        // The whole map is written as its JSON text in one call.
        Logger.vardump(hash.getJSON());
    }

    /**
     * 対象のHashtableの変数ダンプ内容を印字します。
     * @param hash Hashtable
     */
    public static void vardump(Hashtable<?, ?> hash) {
        if (hash == null) {
            Logger.vardump("Hashtable is null.");
            return;
        }
        for (Map.Entry<?, ?> entry : hash.entrySet()) {
            // Entries come out in Hashtable iteration order, not insertion order, with key and
            // value quoted.
            Logger.vardump("'%s'=>'%s'", entry.getKey(), entry.getValue());
        }
    }

    /**
     * 対象のHashtable[]の変数ダンプ内容を印字します。
     * @param hashes Hashtable[]
     */
    public static void vardump(Hashtable<?, ?>[] hashes) {
        // A null array returns without logging anything, unlike the other null checks here.
        if (hashes == null) {
            return;
        }
        for (int i = 0; i < hashes.length; i++) {
            Logger.vardump(hashes[i]);
        }
    }

    /**
     * 対象のint[]の変数ダンプ内容を印字します。
     * @param ints int[]
     */
    public static void vardump(int[] ints) {
        for (int i = 0; i < ints.length; i++) {
            // The index and the value are logged on each line, for example {7, 9} gives '0' => '7'
            // then '1' => '9'.
            Logger.vardump("'%d' => '%d'", i, ints[i]);
        }
    }

    /**
     * 対象のfloat[]の変数ダンプ内容を印字します。
     * @param floats float[]
     */
    public static void vardump(float[] floats) {
        for (int i = 0; i < floats.length; i++) {
            // The pattern asks for two decimal places, so 3.14159 is shown as '3.14'.
            Logger.vardump("'%d' => '%.2f'", i, floats[i]);
        }
    }

}
