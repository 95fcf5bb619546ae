package net.melbeza.android;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日付関連
 * 
 */
public class DateUtil extends DateUtilExtractSupport {
	/**
	 * 日付フォーマット
	 */
	public static final String format = "yyyy/MM/dd HH:mm:ss";

	/**
	 * UNIX TIME取得(秒数)
	 * 
	 * @return UNIX TIME(sec)
	 */
	public static long unixtime(){
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * UNIX TIME取得(ミリ秒)
	 * 
	 * @return UNIX TIME(msec)
	 */
	public static long unixtimeMillis(){
		return System.currentTimeMillis();
	}

	/**
	 * 日付取得(現在日時)
	 * 
	 * @return 日付
	 */
	public static String getDate(){
		return getDate(format);
	}

	/**
	 * 日付取得(現在日時)
	 * 
	 * @param format 日付フォーマット
	 * 
	 * @return 日付
	 */
	public static String getDate(String format){
		return getDateMillis(System.currentTimeMillis(), format);
	}

	/**
	 * 日付取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 日付
	 */
	public static String getDate(long time){
		return getDateMillis(time * 1000, format);
	}

	/**
	 * 日付取得
	 * 
	 * @param time 日時(unixtime(msec))
	 * 
	 * @return 日付
	 */
	public static String getDateMillis(long time){
		return getDateMillis(time, format);
	}

	/**
	 * 日付取得
	 * 
	 * @param time 日時(unixtime)
	 * @param format 日付フォーマット
	 * 
	 * @return 日付
	 */
	public static String getDate(long time, String format){
		return getDateMillis(time * 1000, format);
	}

	/**
	 * 日付取得
	 * 
	 * @param time 日時(unixtime(msec))
	 * @param format 日付フォーマット
	 * 
	 * @return 日付
	 */
	public static String getDateMillis(long time, String format){
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 日付取得
	 * 
	 * @param date 日時
	 * @param format 日付フォーマット
	 * 
	 * @return 日付
	 */
	public static String getDate(Date date, String format){
		return getDateMillis(date.getTime(), format);
	}

	/**
	 * 日付取得
	 * 
	 * @param date 日時
	 * 
	 * @return 日付
	 */
	public static String getDate(Date date){
		return getDateMillis(date.getTime());
	}
}
