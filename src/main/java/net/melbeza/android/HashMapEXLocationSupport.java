package net.melbeza.android;

/**
 * 位置情報要素型付HashMap
 */
public class HashMapEXLocationSupport extends HashMapEXSizeSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
}
