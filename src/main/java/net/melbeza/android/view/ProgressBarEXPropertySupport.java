/*
 * Holds the state shared by the animated progress subclasses, namely the integral and time tasks
 * and their step interval, and redefines setProgress. The one-argument form stops any running task
 * and applies the value after interval milliseconds. The two-argument form, which the tasks
 * themselves call, sets the value at once without stopping anything.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import net.melbeza.android.HandlerManager;

public abstract class ProgressBarEXPropertySupport extends ProgressBar
{
	protected ProgressBarEXIntegralSupport.Integral integral = null;
	protected ProgressBarEXTimeSupport.Time time = null;
	/**
	 * In milliseconds; used both as the task step interval and as the delay in setProgress(int).
	 */
	protected int interval = 25;
	
	public ProgressBarEXPropertySupport(Context context)
	{
		super(context);
	}
	
	public ProgressBarEXPropertySupport(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ProgressBarEXPropertySupport(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public ProgressBarEXPropertySupport(Context context, AttributeSet attrs, int defStyle, int resource)
	{
		super(context, attrs, defStyle, resource);
	}
	
	@Override
	public void setProgress(final int progress)
	{
		//----
		/** もし動作中のインジケータ実装があるならすべて停止 */
		HandlerManager.removeCallbacksIfRunning(integral);
		HandlerManager.removeCallbacksIfRunning(time);
		
		//----
		/** ProgressBar#setProgressを呼び出す特別性setProgressを定義 */
		HandlerManager.postDelayed(new Runnable(){
			@Override
			public void run()
			{
				ProgressBarEXPropertySupport.super.setProgress(progress);
			}
		}, this.interval);
	}
	
	@Override
	public void setProgress(final int progress, boolean animate)
	{
		//----
		/** animateが付いていることに対し何の価値もなくなってしまった */
		super.setProgress(progress);
	}
}
