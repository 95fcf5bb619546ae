/*
 * Decides whether a number lies strictly below the operand held by SignInequality, and renders
 * that test as SQL comparison text. Each is overload reparses the stored operand on every call
 * with the matching MathUtil parser.
 */
package net.melbeza.android.math;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

public class LessThan extends SignInequality {
	@Override public String sql(String schema, String name){ return StringUtil.format("%s<%s", schema, name); }

	public LessThan(HashMapEX val)    { super(val); }
	public LessThan(long val)    { super(val); }
	public LessThan(int val)     { super(val); }
	public LessThan(double val)  { super(val); }
	public LessThan(float val)   { super(val); }
	public LessThan(String val)	{ super(val); }
	
	/**
	 * Strict: a value equal to the operand gives false, so is(5.0) against 5 fails.
	 */
	public boolean is(double val)	{ 
		return (val < MathUtil.parseDouble(this.val))? true : false; 
	}
	public boolean is(float val)	{ 
		return (val < MathUtil.parseFloat(this.val))? true : false; 
	}
	public boolean is(int val)	{ 
		return (val < MathUtil.parseInt(this.val))? true : false; 
	}
	public boolean is(long val)	{ 
		return (val < MathUtil.parseLong(this.val))? true : false; 
	}
}
