/*
 * Holds the static Handler and the registry of RunnableEX tasks that the post helpers share.
 * initialize creates a new Handler bound to the main Looper each time it is called, and getHandler
 * calls it, so each getHandler call returns a fresh instance; all of them deliver on the main
 * thread. The empty overloads are plain null tests.
 */
package net.melbeza.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class HandlerManagerPropertySupport {


	protected static Handler handler = null;
	protected static List<RunnableEX> runners = new ArrayList<RunnableEX>();

	public static boolean initialize() {
		HandlerManager.handler = new Handler(Looper.getMainLooper());
		return true;
	}

	public static Handler getHandler() {
		HandlerManager.initialize();
		return HandlerManager.handler;
	}

	public static boolean empty(Runnable runnner) {
		if (runnner == null) {
			return true;
		}
		return false;
	}

	public static boolean empty(RunnableEX runnner) {
		if (runnner == null) {
			return true;
		}
		return false;
	}

}
