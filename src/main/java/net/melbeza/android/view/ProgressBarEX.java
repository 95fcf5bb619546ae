/*
 * A concrete progress bar that exposes the three usual view constructors over the chain adding
 * eased, timed and delayed progress updates.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBarEX extends ProgressBarEXIntegralSupport
{
	public ProgressBarEX(Context context)
	{
		super(context);
	}
	
	public ProgressBarEX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ProgressBarEX(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
