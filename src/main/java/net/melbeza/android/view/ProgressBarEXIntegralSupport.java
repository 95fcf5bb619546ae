/*
 * Animates progress toward a target in shrinking steps. setProgressIntegral creates one Integral
 * task on first use and stores it in the integral field, which setProgress(int) also cancels. It
 * then sets the task's target and completion callback and posts it. Each execute moves the bar a
 * quarter of the remaining distance until the bar lands on the target, then posts the callback.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.math.MathUtil;

public abstract class ProgressBarEXIntegralSupport extends ProgressBarEXTimeSupport
{
	public ProgressBarEXIntegralSupport(Context context)
	{
		super(context);
	}
	
	public ProgressBarEXIntegralSupport(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ProgressBarEXIntegralSupport(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public ProgressBarEXIntegralSupport(Context context, AttributeSet attrs, int defStyle, int resource)
	{
		super(context, attrs, defStyle, resource);
	}
	
	
	protected static class Integral extends RunnableEX
	{
		protected ProgressBarEXIntegralSupport bar = null;
		protected int target = 0;
		protected Runnable after = null;
		
		/**
		 * 積分インジケータ
		 */
		public Integral(ProgressBarEXIntegralSupport bar)
		{
			this.setIntervalMillis(bar.interval);
			this.bar = bar;
		}
		
		public boolean setTarget(int target)
		{
			this.target = target;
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
			if (bar.getProgress() == target)
			{
				HandlerManager.removeCallbacks(bar.integral);
				HandlerManager.postIfNotNull(after);
				return;
			}
			
			/** 変化量を算出 */
			int diff = target - bar.getProgress();
			
			/** 一定値以下の差分になったら止める */
			if (MathUtil.abs(diff) < 2)
			{
				// Within one unit, jump straight to the target; the next execute sees equality and
				// finishes.
				bar.setProgress(target, true);
				return;
			}
			
			/** 移動レートを算出 */
			int rate = (diff >= 0 ? MathUtil.ceil(0.25f * diff) : MathUtil.floor(0.25f * diff));
			// Uses the two-argument setProgress because the one-argument form cancels this very
			// task.
			bar.setProgress(bar.getProgress() + rate, true);
		}
	}
	public void setProgressIntegral(float target)
	{
		setProgressIntegral(target, null);
	}
	public void setProgressIntegral(float target, Runnable r)
	{
		// A fraction maps to percent units, so 0.5 becomes 50.
		setProgressIntegral((int)(100f * target), r);
	}
	public void setProgressIntegral(int target)
	{
		setProgressIntegral(target, null);
	}
	public void setProgressIntegral(int target, Runnable r)
	{
		if (integral == null)
		{
			integral = new Integral(this);
		}
		
		/** 目的地となるプログレスに値が等しい場合、そのまま処理終了 */
		if (target == getProgress())
		{
			HandlerManager.postIfNotNull(r);
			return;
		}
		
		/** スレッド起動に邪魔なものを一旦排除 */
		HandlerManager.removeCallbacksIfRunning(integral);
		/** リソースを設定し起動 */
		integral.setAfter(r);
		integral.setTarget(target);
		HandlerManager.post(integral);
	}
}
