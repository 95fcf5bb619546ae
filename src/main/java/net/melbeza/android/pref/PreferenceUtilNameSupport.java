package net.melbeza.android.pref;

public class
PreferenceUtilNameSupport{

	/**
	 * Read only when initialize first binds the preferences; changing it later needs clear.
	 */
	protected static String name;

	/**
	 * set name of preference.
	 * @param name preference filename.
	 */
	public static boolean
	setName(final String name){

		PreferenceUtil.name = name;
		return true;

	}

}
