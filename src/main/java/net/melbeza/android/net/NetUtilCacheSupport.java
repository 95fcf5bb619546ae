/*
 * Adds no members and only links NetUtilCookieSupport into the NetUtil chain.
 */
package net.melbeza.android.net;

public class NetUtilCacheSupport extends NetUtilCookieSupport{

}
