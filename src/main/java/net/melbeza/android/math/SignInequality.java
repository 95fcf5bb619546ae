/*
 * Holds a comparison value as a string and leaves SQL building to subclasses through the abstract
 * two-string sql method. The numeric sql overloads and constructors only format numbers to strings
 * before delegating. serialize stores the value and the runtime class name in a HashMapEX, and
 * deserialize rebuilds an instance from those two keys once is has accepted the class name.
 */
package net.melbeza.android.math;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

/**
 * 不等号(sql)抽象クラス
 */
public abstract class SignInequality {
	/**
	 * 値
	 */
	protected String val = "0";

	/**
	 * 構築
	 *
	 * @param param1
	 */
	public SignInequality(final String param1){
		super();
		val = param1;
	}
	public SignInequality(final HashMapEX param1){
		super();
		// An empty or null map leaves val at its default of "0".
		if(HashMapEX.empty(param1)){ return; }
		val = param1.getString("val", "0");
	}
	public SignInequality(final long i){
		this(StringUtil.format("%d", i));
	}
	public SignInequality(final int i){
		this(StringUtil.format("%d", i));
	}
	public SignInequality(final double f){
		this(StringUtil.format("%f", f));
	}
	public SignInequality(final float f){
		this(StringUtil.format("%f", f));
	}

	/**
	 * SQL文作成
	 *
	 * @param param1
	 * @param param2
	 * @return String
	 */
	public String sql(final String param1, final int param2){
		return this.sql(param1, StringUtil.format("%d", param2));
	}
	public String sql(final String param1, final long param2){
		return this.sql(param1, StringUtil.format("%d", param2));
	}
	public String sql(final String param1, final float param2){
		return this.sql(param1, StringUtil.format("%f", param2));
	}
	public String sql(final String param1, final double param2){
		return this.sql(param1, StringUtil.format("%f", param2));
	}
	public String sql(final String param1){
		// Passes the literal "?", the usual SQL parameter placeholder, in place of a concrete
		// value.
		return this.sql(param1, "?");
	}
	abstract public String sql(final String param1, final String param2);

	/**
	 * 直列化
	 * @return HashMapEX
	 */
	public HashMapEX serialize(){
		final HashMapEX buf = new HashMapEX();
		buf.set("val", val);
		// The full class name is stored so that deserialize can rebuild the same subclass.
		buf.set("class", this.getClass().getName());
		return buf;
	}

	/**
	 * 直列化判定
	 * @return boolean
	 */
	public static boolean is(final HashMapEX param1){
		if(HashMapEX.empty(param1)){ return false; }
		// The class name must end in GreaterThan, GreaterThanEqualTo, LessThan or LessThanEqualTo;
		// a missing "class" key yields "", which cannot match.
		return StringUtil.preg_match(
			"(Greater|Less)Than(EqualTo|)$",
			param1.getString("class", "")
		);
	}

	/**
	 * 復元
	 * @return SignInequality
	 */
	public static SignInequality deserialize(final HashMapEX param1){
		// Unrecognised maps give null rather than an instance; otherwise the stored class name and
		// value string go to ClassUtil.newInstance.
		if(!is(param1)){ return null; }
		return (SignInequality)ClassUtil.newInstance(
			param1.getString("class", ""),
			param1.getString("val", "0")
		);
	}

	/**
	 * 値
	 * @return String
	 */
	public String getVal(){ return val; }
}
