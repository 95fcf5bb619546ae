/*
 * Decides whether a number is at or above the operand held by SignInequality, and renders that
 * test as SQL comparison text. Each is overload reparses the stored operand on every call with the
 * MathUtil parser for its own type.
 */
package net.melbeza.android.math;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

public class GreaterThanEqualTo extends SignInequality {
	@Override public String sql(String schema, String name){ return StringUtil.format("%s>=%s", schema, name); }

	public GreaterThanEqualTo(HashMapEX val)    { super(val); }
	public GreaterThanEqualTo(long val)    { super(val); }
	public GreaterThanEqualTo(int val)     { super(val); }
	public GreaterThanEqualTo(double val)  { super(val); }
	public GreaterThanEqualTo(float val)   { super(val); }
	public GreaterThanEqualTo(String val)	{ super(val); }
	
	/**
	 * Inclusive: is(5.0) against an operand of 5 gives true, where GreaterThan gives false.
	 */
	public boolean is(double val)	{ 
		return (val >= MathUtil.parseDouble(this.val))? true : false; 
	}
	public boolean is(float val)	{ 
		return (val >= MathUtil.parseFloat(this.val))? true : false; 
	}
	public boolean is(int val)	{ 
		return (val >= MathUtil.parseInt(this.val))? true : false; 
	}
	public boolean is(long val)	{ 
		return (val >= MathUtil.parseLong(this.val))? true : false; 
	}
}
