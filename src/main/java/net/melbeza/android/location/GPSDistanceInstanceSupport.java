package net.melbeza.android.location;

import android.location.Location;

/******************************************************************************
* <pre>
* クラス
* GPS距離インスタンスサポートクラス（抽象）
* </pre>
******************************************************************************/
public class GPSDistanceInstanceSupport extends GPSDistanceListenerSupport implements GPSAverageListenerSupport.GPSAverageListener {



	/**
	 * <pre>
	 * 現在位置の更新時コールバックメソッド
	 * </pre>
	 */
	@Override
	public void onLocationChanged(Location location) {
		// A null location is still forwarded to the listener. Only the distance step drops it.
		notifyLocationChanged(location);
		// Order matters: for the same fix, onLocationChanged reaches the listener before
		// onGPSDistance.
		GPSDistance.onLocationUpdate(location);
	}

	/**
	 * <pre>
	 * 衛星ステータス変更時コールバックメソッド
	 * </pre>
	 */
	@Override
	public void onGPSSatelliteStatus(int satellites) {
		notifyGPSSatelliteStatus(satellites);
	}

	/**
	 * <pre>
	 * GPS開始時コールバックメソッド
	 * </pre>
	 */
	@Override
	public void onGPSStarted() {
		notifyGPSStarted();
	}

	/**
	 * <pre>
	 * GPS停止時コールバックメソッド
	 * </pre>
	 */
	@Override
	public void onGPSStopped() {
		notifyGPSStopped();
	}

	/**
	 * <pre>
	 * GPSロスト時コールバックメソッド
	 * </pre>
	 */
	@Override
	public void onGPSLost() {
		notifyGPSLost();
	}



} // end of class
