/*
 * Decides whether a number is at or below the operand held by SignInequality, and renders that
 * test as SQL comparison text. Each is overload reparses the stored operand on every call with the
 * MathUtil parser for its own type.
 */
package net.melbeza.android.math;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

public class LessThanEqualTo extends SignInequality {
	@Override public String sql(String schema, String name){ return StringUtil.format("%s<=%s", schema, name); }

	public LessThanEqualTo(HashMapEX val)    { super(val); }
	public LessThanEqualTo(long val)    { super(val); }
	public LessThanEqualTo(int val)     { super(val); }
	public LessThanEqualTo(double val)  { super(val); }
	public LessThanEqualTo(float val)   { super(val); }
	public LessThanEqualTo(String val)	{ super(val); }
	
	/**
	 * Inclusive: is(5.0) against an operand of 5 gives true, where LessThan gives false.
	 */
	public boolean is(double val)	{ 
		return (val <= MathUtil.parseDouble(this.val))? true : false; 
	}
	public boolean is(float val)	{ 
		return (val <= MathUtil.parseFloat(this.val))? true : false; 
	}
	public boolean is(int val)	{ 
		return (val <= MathUtil.parseInt(this.val))? true : false; 
	}
	public boolean is(long val)	{ 
		return (val <= MathUtil.parseLong(this.val))? true : false; 
	}
}
