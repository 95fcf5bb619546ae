package net.melbeza.android;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Fetches Android system services through the stored context and returns null when no context is
 * available. Most typed getters go through the string-keyed lookup and cast its result.
 * getNotificationManager uses the class-keyed form, so it yields null below API level 23.
 */
public class ContextUtilSystemServiceSupport extends ContextUtilContextSupport
{
	public static Object getSystemService(Class clazz)
	{
		if (hasContext() == false) return null;
		Context context = getContext();
		if (context == null) return null;
		// Context.getSystemService(Class) exists only from API 23 (M), so on older devices this
		// returns null instead of calling a missing method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			return context.getSystemService(clazz);
		}
		else
		{
			return null;
		}
	}
	public static Object getSystemService(String key)
	{
		if (hasContext() == false) return null;
		Context context = getContext();
		if (context == null) return null;
		// The platform may return null for a service name it does not offer, and the typed getters
		// below pass that null on after the cast.
		return context.getSystemService(key);
	}
	public static ActivityManager getActivityManager()
	{
		return (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
	}
	public static ConnectivityManager getConnectivityManager()
	{
		return (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	public static WifiManager getWifiManager()
	{
		return (WifiManager)getSystemService(Context.WIFI_SERVICE);
	}
	public static SensorManager getSensorManager()
	{
		return (SensorManager)getSystemService(Context.SENSOR_SERVICE);
	}
	public static BluetoothManager getBluetoothManager()
	{
		return (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
	}
	public static WifiP2pManager getWifiP2pManager()
	{
		return (WifiP2pManager)getSystemService(Context.WIFI_P2P_SERVICE);
	}
	public static LocationManager getLocationManager()
	{
		return (LocationManager)getSystemService(Context.LOCATION_SERVICE);
	}
	public static TelephonyManager getTelephonyManager()
	{
		return (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	}
	public static InputMethodManager getInputMethodManager()
	{
		return (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	public static WindowManager getWindowManager()
	{
		return (WindowManager)getSystemService(Context.WINDOW_SERVICE);
	}
	public static NotificationManager getNotificationManager()
	{
		// Goes through the class-keyed lookup, so on devices below API 23 this returns null.
		return (NotificationManager)getSystemService(NotificationManager.class);
	}
}
