package net.melbeza.android.location;

import net.melbeza.android.DateUtil;
import net.melbeza.android.RunnableEX;

/******************************************************************************
* <pre>
* クラス
* GPSLostランナブルサポートクラス（抽象）
* </pre>
******************************************************************************/
public class GPSLostRunnableSupport {



	/**
	 * <pre>
	 * クラス
	 * Lostランナー
	 * </pre>
	 */
	protected static class LostRunner extends RunnableEX {



		/**
		 * <pre>
		 * constructor
		 * </pre>
		 */
		public LostRunner() {
			// Checked every 1000 ms, so a lost event can come up to about a second after the
			// timeout.
			setIntervalMillis(1000);
		}

		/**
		 * <pre>
		 * メソッド
		 * GPSのLost判定を実行する
		 * </pre>
		 */
		@Override
		public void execute() {
			// With no fix yet, the countdown starts from now rather than from time zero.
			if (0 > GPSLost.last) { GPSLost.last = DateUtil.unixtime(); }
			// Example: with lost 10 and the last fix at 100, time 109 gives 9, which is less than
			// 10, so nothing happens. At 110 the event fires.
			if (GPSLost.lost > DateUtil.unixtime() - GPSLost.last) { return; }
			// Resetting last makes the event repeat every lost seconds while no fix arrives, not
			// on every tick.
			GPSLost.last = DateUtil.unixtime();
			GPSLost.notifyGPSLost();
		}



	} // end of class



} // end of class
