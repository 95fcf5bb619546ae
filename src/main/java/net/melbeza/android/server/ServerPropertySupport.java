/*
 * Holds the listening socket and the optional listener that the server layers share; both start
 * null.
 */
package net.melbeza.android.server;

import java.net.ServerSocket;

import net.melbeza.android.RunnableEX;

public abstract class ServerPropertySupport extends RunnableEX {

    protected ServerSocket socket = null;
    protected ServerListenerSupport.Listener listener = null;

}
