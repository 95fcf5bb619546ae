package net.melbeza.android.location;

import android.location.Location;

import net.melbeza.android.DateUtil;

/******************************************************************************
* <pre>
* クラス
* GPSLostインスタンスサポートクラス（抽象）
* </pre>
******************************************************************************/
public class GPSLostInstanceSupport extends GPSLostListenerSupport implements GPSCore.GPSCoreListener {



	/**
	 * <pre>
	 * onLocationChanged
	 * </pre>
	 */
	@Override
	public void onLocationChanged(Location location) {
		// Every fix restarts the lost timeout. The time is recorded before the listener runs.
		GPSLost.last = DateUtil.unixtime();
		notifyLocationChanged(location);
	}

	/**
	 * <pre>
	 * onGPSSatelliteStatus
	 * </pre>
	 */
	@Override
	public void onGPSSatelliteStatus(int satellites) {
		notifyGPSSatelliteStatus(satellites);
	}

	/**
	 * <pre>
	 * onGPSStarted
	 * </pre>
	 */
	@Override
	public void onGPSStarted() {
		notifyGPSStarted();
	}

	/**
	 * <pre>
	 * onGPSStopped
	 * </pre>
	 */
	@Override
	public void onGPSStopped() {
		notifyGPSStopped();
	}



} // end of class
