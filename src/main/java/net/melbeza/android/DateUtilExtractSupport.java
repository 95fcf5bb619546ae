package net.melbeza.android;

/**
 * 日時読取系
 * 
 */
public class DateUtilExtractSupport extends DateUtilMiscSupport {
	/**
	 * 年取得
	 * 
	 * @return 年
	 */
	public static int getYear(){
		return getYear(DateUtil.unixtime());
	}

	/**
	 * 月取得
	 * 
	 * @return 月
	 */
	public static int getMonth(){
		return getMonth(DateUtil.unixtime());
	}

	/**
	 * 日取得
	 * 
	 * @return 日
	 */
	public static int getDay(){
		return getDay(DateUtil.unixtime());
	}

	/**
	 * 時間取得
	 * 
	 * @return 時間
	 */
	public static int getHour(){
		return getHour(DateUtil.unixtime());
	}

	/**
	 * 分取得
	 * 
	 * @return 分
	 */
	public static int getMinute(){
		return getMinute(DateUtil.unixtime());
	}

	/**
	 * 秒取得
	 * 
	 * @return 秒
	 */
	public static int getSecond(){
		return getSecond(DateUtil.unixtime());
	}

	/**
	 * 年取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 年
	 */
	public static int getYear(long time){
		return Integer.parseInt(DateUtil.getDate(time, "yyyy"));
	}

	/**
	 * 月取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 月
	 */
	public static int getMonth(long time){
		return Integer.parseInt(DateUtil.getDate(time, "MM"));
	}

	/**
	 * 日取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 日
	 */
	public static int getDay(long time){
		return Integer.parseInt(DateUtil.getDate(time, "dd"));
	}

	/**
	 * 時間取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 時間
	 */
	public static int getHour(long time){
		return Integer.parseInt(DateUtil.getDate(time, "HH"));
	}

	/**
	 * 分取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 分
	 */
	public static int getMinute(long time){
		return Integer.parseInt(DateUtil.getDate(time, "mm"));
	}

	/**
	 * 秒取得
	 * 
	 * @param time 日時(unixtime)
	 * 
	 * @return 秒
	 */
	public static int getSecond(long time){
		return Integer.parseInt(DateUtil.getDate(time, "ss"));
	}
}
