/*
 * Reads the current locale from the Configuration that Resource supplies, and gives it whole, as
 * its string form, or as its language and country codes. Every other method goes through
 * getLocale. So when no configuration or locale is present, getLocaleString returns null, while
 * getLanguage and getCountry return an empty string.
 */
package net.melbeza.android;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * ロケールに関するユーティリティクラスです。
 */
public class LocaleUtil {

    /**
     * ロケールを文字列で得ます。
     * @return ロケール
     */
    public static String getLocaleString() {
        Locale locale = getLocale();
        if (locale == null) {
            return null;
        }
        return locale.toString();
    }

    /**
     * ロケールを得ます。
     * @return ロケール
     */
    public static Locale getLocale() {
        Configuration conf = Resource.getConfiguration();
        if (conf == null) {
            return null;
        }
        // The public locale field may itself be null, and callers treat that the same as a missing
        // configuration.
        return conf.locale;
    }

    /**
     * 言語設定を得ます。
     * @return 言語設定
     */
    public static String getLanguage() {
        Locale locale = getLocale();
        if (locale == null) {
            return "";
        }
        return locale.getLanguage();
    }

    /**
     * 地域設定を得ます。
     * @return 地域設定
     */
    public static String getCountry() {
        Locale locale = getLocale();
        if (locale == null) {
            return "";
        }
        return locale.getCountry();
    }

}
