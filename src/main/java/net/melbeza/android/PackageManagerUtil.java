package net.melbeza.android;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageManagerUtil extends PackageManagerUtilBase{
	/**
	 * get last segment of package name
	 * @return postfix string
	 */
	public static String getPackageNamePostfix(){
		String[] package_path = StringUtil.preg_split("\\.", getPackageName());
		return package_path[package_path.length - 1];
	}
	
	/**
	 * return true if Lite version
	 * @return true if Lite version
	 */
	public static boolean isLite(){
		if(StringUtil.preg_match("lite", getPackageName())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * get signature
	 * @return signature string
	 */
	public static String getSignature(){
		return String.format("%s/%s", getPackageNamePostfix(), getVersionName());
	}
	
	/**
	 * detect Twitter
	 * @return true if exist Twitter
	 */
	public static boolean hasTwitter(){
		return hasPackageName("com.twitter.android");
	}
	
	/**
	 * detect Facebook
	 * @return true if exist Facebook
	 */
	public static boolean hasFacebook(){
		return hasPackageName("com.facebook.katana");
	}
	
	/**
	 * get version code
	 * @return version code
	 */
	public static int getVersionCode(){
		PackageInfo package_info = Resource.getPackageInfo();
		if(package_info == null) return 0;
		return package_info.versionCode;
	}
	
	/**
	 * get version name
	 * @return version name
	 */
	public static String getVersionName(){
		PackageInfo package_info = Resource.getPackageInfo();
		if(package_info == null) return null;
		return package_info.versionName;
	}
	
	/**
	 * get app root
	 * @return path of app
	 */
	public static String getRoot(){
		if(!ContextUtil.hasContext()){
			Logger.error(PackageManagerUtil.class, "getRoot", "failed to get context.");
			return null;
		}
		try{
			return ContextUtil.getContext().getFilesDir().getAbsolutePath();
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * get SDK version
	 * @return SDK version
	 */
	public static int getVersionSDK(){
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * get OS version
	 * @return OS version
	 */
	public static String getOsver(){
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * set component enabled setting
	 * @param class_name class name
	 * @param new_state new state
	 * @param flags flags
	 * @return execute result
	 */
	public static boolean setComponentEnabledSetting(String class_name, int new_state, int flags){
		return setComponentEnabledSetting(new ComponentName(getPackageName(), class_name), new_state, flags);
	}
	/**
	 * False only when no PackageManager is available; true means the request was issued, as the
	 * platform call returns nothing.
	 */
	public static boolean setComponentEnabledSetting(ComponentName component, int new_state, int flags){
		PackageManager package_manager = Resource.getPackageManager();
		if(package_manager == null) return false;
		package_manager.setComponentEnabledSetting(component, new_state, flags);
		return true;
	}
}
