package net.melbeza.android;

/**
 * <h1>Array utility</h1>
 * Top of the support chain, so every ArrayUtil*Support helper is reachable as ArrayUtil.xxx.
 */
public class ArrayUtil extends ArrayUtilReverseSupport {
}
