/*
 * A ready-to-use socket type that takes all of its behaviour, destination tracking included, from
 * SocketEXKeepAliveSupport.
 */
package net.melbeza.android.socket;

public class SocketEX extends SocketEXKeepAliveSupport {

}
