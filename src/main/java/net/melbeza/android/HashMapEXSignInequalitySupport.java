package net.melbeza.android;

import net.melbeza.android.math.SignInequality;

/**
 * 符号不等号付HashMap
 */
public class HashMapEXSignInequalitySupport extends HashMapEXLocationSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * 符号不等号をセットする。
     *
     * @param key キー
     * @param value 符号不等号
     * @return セットに成功したキーを返す。符号不等号がnullのときはnullを返す。
     */
    public String set(String key, SignInequality value) {
        // A null value stores nothing and returns null, while set(String, Size) stores a default
        // instead.
        if(value == null) {
            return null;
        }
        return set(key, value.serialize());
    }

    /**
     * 符号不等号を取得する。
     *
     * @return 符号不等号
     */
    public SignInequality getSignInequality() {
        // Reads the whole map as one serialized value, not a nested key.
        return SignInequality.deserialize((HashMapEX)this);
    }

    /**
     * 符号不等号を取得する。
     *
     * @param key キー
     * @return 符号不等号
     */
    public SignInequality getSignInequality(String key) {
        return this.getSignInequality(key, null);
    }

    /**
     * 符号不等号を取得する。
     * <p>
     * 符号不等号が取得できなかったときは
     * defを返す。
     * </p>
     *
     * @param key キー
     * @param def 符号不等号
     * @return 符号不等号
     */
    public SignInequality getSignInequality(String key, SignInequality def) {
        // A missing key yields an empty map. def is returned whenever SignInequality.is rejects
        // the value.
        HashMapEX value = this.getHashMapEX(key, new HashMapEX());
        if(!SignInequality.is(value)) {
            return def;
        }
        return SignInequality.deserialize(value);
    }

    /**
     * 符号不等号かを判定する。
     *
     * @param key キー
     * @return 符号不等号の時はtrue
     */
    public boolean isSignInequality(String key) {
        // Uses the same empty-map default as getSignInequality(key, def).
        return SignInequality.is(this.getHashMapEX(key, new HashMapEX()));
    }

    /**
     * この要素は符号不等号かを判定する。
     *
     * @return 符号不等号の時はtrue
     */
    public boolean isSignInequality() {
        return SignInequality.is((HashMapEX)this);
    }

}
