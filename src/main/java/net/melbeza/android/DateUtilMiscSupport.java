package net.melbeza.android;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日時付属系
 * 
 */
public class DateUtilMiscSupport {
	/**
	 * 日付文字列をUnixtime(msec)に変換
	 * 
	 * @param d 日付文字列
	 * 
	 * @return Unixtime(msec)
	 */
	public static long strtotime(String d){
		String[] format = { "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss" };
		for(int i = 0; i < format.length; ++i){
			long time = strtotime(d, format[i]);
			if(time > 0){
				return time;
			}
		}
		Logger.error(String.format("[%s::%s] parse date time failed.", "DateUtil", "strtotime"));
		return -1;
	}

	/**
	 * 日付文字列をUnixtime(msec)に変換
	 * 
	 * @param d 日付文字列
	 * @param format 日付フォーマット
	 * 
	 * @return Unixtime(msec)
	 */
	public static long strtotime(String d, String format){
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern(format);
		Date date = null;
		try {
			date = sdf.parse(d);
		} catch (Exception e) {
			return -1;
		}
		return date.getTime();
	}

	/**
	 * ファイル名生成
	 * 
	 * @param ext 拡張子
	 * 
	 * @return 日付文字列を使用したファイル名
	 */
	public static String getFilename(String ext){
		return String.format("%s.%s", DateUtil.getDate("yyyyMMddHHmmss"), ext);
	}

	/**
	 * タイムアウト判定(Unixtime)
	 * 
	 * @param time 判定日時
	 * 
	 * @return タイムアウトの場合true
	 */
	public static boolean isTimeout(long time) {
		return (time < DateUtil.unixtime());
	}

	/**
	 * タイムアウト判定(Unixtime(msec))
	 * 
	 * @param time 判定日時
	 * 
	 * @return タイムアウトの場合true
	 */
	public static boolean isTimeoutMillis(long time) {
		return (time < DateUtil.unixtimeMillis());
	}
}
