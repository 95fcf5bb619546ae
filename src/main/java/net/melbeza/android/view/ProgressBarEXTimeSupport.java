/*
 * Moves progress linearly from its current value to a target over a given duration.
 * setProgressTime converts fractional targets and second counts and creates the shared Time task
 * on first use. It cancels any earlier run, then sets the callback, target and duration in that
 * order before posting the task. Each execute computes the value for the elapsed time; once the
 * end time has passed and the bar shows the target, it stops and posts the callback.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;

import net.melbeza.android.DateUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.RunnableEX;

public abstract class ProgressBarEXTimeSupport extends ProgressBarEXPropertySupport
{
	public ProgressBarEXTimeSupport(Context context)
	{
		super(context);
	}
	
	public ProgressBarEXTimeSupport(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ProgressBarEXTimeSupport(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public ProgressBarEXTimeSupport(Context context, AttributeSet attrs, int defStyle, int resource)
	{
		super(context, attrs, defStyle, resource);
	}
	
	/**
	 * 時間インジケータ
	 */
	protected static class Time extends RunnableEX
	{
		protected ProgressBarEXTimeSupport bar = null;
		protected Runnable after = null;
		protected long begin = 0;
		protected long end = 0;
		protected int begin_i = 0;
		protected int end_i = 0;
		
		public Time(ProgressBarEXTimeSupport bar)
		{
			this.setIntervalMillis(bar.interval);
			this.bar = bar;
		}
		
		public boolean setTarget(int target)
		{
			// Captures the starting value at this moment, so this must run before posting and
			// before progress changes again.
			begin_i = bar.getProgress();
			end_i = target;
			return true;
		}
		
		public boolean setTime(long ms_length)
		{
			begin = DateUtil.unixtimeMillis();
			end = DateUtil.unixtimeMillis() + ms_length;
			return true;
		}
		
		public boolean setAfter(Runnable r)
		{
			after = r;
			return true;
		}
		
		@Override
		public void execute()
		{
			/** 目的地に到達してしまった場合 */
			if (DateUtil.unixtimeMillis() >= end)
			{
				bar.setProgress(end_i, true);
			}
			if (bar.getProgress() == end_i)
			{
				HandlerManager.removeCallbacks(bar.time);
				postIfRunnerExist();
				return;
			}
			
			/** 終了量を算出 */
			int diff_i = (end_i - begin_i);
			int diff_t = (int)(end - begin);
			
			/** 前進量を算出 */
			int rate_t = (int)(DateUtil.unixtimeMillis() - begin);
			// Float division gives the slope: going from 20 to 80 over 3000 ms, after 1500 ms the
			// value is 20 + 0.02 * 1500 = 50.
			int rate_i = begin_i + (int)(((float)diff_i / (int)(diff_t)) * rate_t);
			
			/** プログレス値を設定 */
			bar.setProgress(rate_i, true);
		}
		
		protected void postIfRunnerExist()
		{
			if (after == null)
			{
				return;
			}
			HandlerManager.post(after);
		}
	}
	
	/* ---------------------------------------------------------------------- *\
	 * setProgressTime
	\* ---------------------------------------------------------------------- */
	public void setProgressTime(float target, float second)
	{
		// Seconds become milliseconds, so 1.5 becomes 1500.
		setProgressTime(target, (long)(1000f * second), null);
	}
	public void setProgressTime(float target, long second_millis)
	{
		setProgressTime(target, second_millis, null);
	}
	public void setProgressTime(float target, float second, Runnable r)
	{
		// The target fraction becomes percent units, so 0.75 becomes 75, alongside the seconds
		// conversion.
		setProgressTime((int)(100f * target), (long)(1000f * second), r);
	}
	public void setProgressTime(float target, long second_millis, Runnable r)
	{
		setProgressTime((int)(100f * target), second_millis, r);
	}
	
	public void setProgressTime(int target, float second)
	{
		setProgressTime(target, (long)(1000f * second), null);
	}
	public void setProgressTime(int target, long second_millis)
	{
		setProgressTime(target, second_millis, null);
	}
	public void setProgressTime(int target, float second, Runnable r)
	{
		setProgressTime(target, (long)(1000f * second), r);
	}
	public void setProgressTime(int target, long second_millis, Runnable r)
	{
		if (time == null)
		{
			time = new Time(this);
		}
		
		/** 目的地となるプログレスに値が等しい場合、そのまま処理終了 */
		if (target == getProgress())
		{
			HandlerManager.postIfNotNull(r);
			return;
		}
		
		/** スレッド起動に邪魔なものを一旦排除 */
		HandlerManager.removeCallbacksIfRunning(time);
		/** リソースを設定し起動 */
		time.setAfter(r);
		// setTarget reads the current progress as the starting point and setTime starts the clock,
		// so both come after the old run is cancelled.
		time.setTarget(target);
		time.setTime(second_millis);
		HandlerManager.post(time);
	}
}
