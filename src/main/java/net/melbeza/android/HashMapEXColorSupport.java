package net.melbeza.android;

/**
 * 色要素型付HashMap
 */
public class HashMapEXColorSupport extends HashMapEXPrettySupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
}
