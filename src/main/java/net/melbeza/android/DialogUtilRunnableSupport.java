/*
 * Static confirm and message helpers that wrap Runnable or RunnableEX callbacks in a Listener and
 * pass it to DialogUtil, returning DialogUtil's boolean unchanged. Button texts that are not given
 * come from the resource strings "button_ok" and "button_cancel", with "OK" and "Cancel" as
 * fallbacks. When a button is pressed, Listener.onClick hands the RunnableEX for that button to
 * HandlerManager.post.
 */
package net.melbeza.android;

import android.content.DialogInterface;

public class DialogUtilRunnableSupport extends DialogUtilMessageSupport {
	
	
	public static boolean confirm(String message, Listener dialogClickListener) {
		return DialogUtil.confirm(message, Resource.getString("button_ok", "OK"), Resource.getString("button_cancel", "Cancel"), dialogClickListener);
	}
	public static boolean confirm(String message, Runnable runnable) {
		// A plain Runnable is bound to the positive button only, so Cancel has no runner and
		// pressing it only writes a trace log.
		return DialogUtil.confirm(message, new Listener(runnable));
	}
	public static boolean confirm(String message, RunnableEX runnable) {
		return DialogUtil.confirm(message, new Listener(runnable));
	}
	public static boolean confirm(String message, RunnableEX runnablePositive, RunnableEX runnableNegative) {
		return DialogUtil.confirm(message, new Listener(runnablePositive, runnableNegative));
	}
	
	public static boolean confirm(String message, String buttonPositiveText, String buttonNegativeText, final RunnableEX runnable) {
		return DialogUtil.confirm(message, buttonPositiveText, buttonNegativeText, new Listener(runnable));
	}
	
	public static boolean confirm(String message, String buttonPositiveText, String buttonNegativeText, RunnableEX runnablePositive, RunnableEX runnableNegative) {
		return DialogUtil.confirm(message, buttonPositiveText, buttonNegativeText, new Listener(runnablePositive, runnableNegative));
	}
	
	/**
	 * Both button texts and the listener go to DialogUtil.message, so this confirm overload and
	 * the message calls end up in the same place.
	 */
	public static boolean confirm(String message, String buttonPositiveText, String buttonNegativeText, final Listener dialogClickListener) {
		return DialogUtil.message(message, buttonPositiveText, buttonNegativeText, dialogClickListener);
	}
	
	public static boolean message(String message, RunnableEX runnable) {
		return DialogUtil.message(message, Resource.getString("button_ok", "OK"), new Listener(runnable));
	}
	
	public static boolean message(String message, String buttonText, RunnableEX runnable) {
		return DialogUtil.message(message, buttonText, new Listener(runnable));
	}
	
	
	
	
	/*======================================
	 * DialogInterface.OnClickListener
	 *======================================*/
	public static class Listener implements DialogInterface.OnClickListener {
		/**
		 * runner1 answers BUTTON_POSITIVE and runner2 answers BUTTON_NEGATIVE; either may be null.
		 */
		protected RunnableEX runner1 = null;
		protected RunnableEX runner2 = null;
		
		public Listener(Runnable runner) {
			// The Runnable is wrapped so that onClick can treat every callback as a RunnableEX.
			// When the wrapper executes, it posts the Runnable through HandlerManager again, so
			// the Runnable passes through HandlerManager twice.
			this(new RunnableEX() {
				@Override
				public void execute() {
					HandlerManager.post(runner);
				}
			});
		}
		
		public Listener(RunnableEX runner) {
			runner1 = runner;
			runner2 = null;
		}
		
		public Listener(RunnableEX runner1, RunnableEX runner2) {
			this.runner1 = runner1;
			this.runner2 = runner2;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int v) {
			// A button whose runner is null falls through to the trace log below. The neutral
			// button and any other value of v end there too.
			if (v == DialogInterface.BUTTON_POSITIVE) {
				if (runner1 != null) {
					HandlerManager.post(runner1);
					return;
				}
			}
			if (v == DialogInterface.BUTTON_NEGATIVE) {
				if (runner2 != null) {
					HandlerManager.post(runner2);
					return;
				}
			}
			Logger.trace(this, "onClick", "no runner is set.");
		}
	}
}
