/*
 * Holds static GPS state shared by the location classes: one GPSCore instance created when the
 * class loads, a LocationManager and the latest Location, both starting as null.
 */
package net.melbeza.android.location;

import android.location.Location;
import android.location.LocationManager;

/******************************************************************************
* <pre>
* クラス
* GPSCoreプロパティサポートクラス（抽象）
* </pre>
******************************************************************************/
public class GPSCorePropertySupport {



	protected static GPSCore self = new GPSCore();

	protected static LocationManager	locationManager	= null;
	protected static Location			location		= null;



	/**
	 * <pre>
	 * getter群
	 * </pre>
	 */
	public static LocationManager getLocationManager() {
		return GPSCore.locationManager;
	}



} // end of class
