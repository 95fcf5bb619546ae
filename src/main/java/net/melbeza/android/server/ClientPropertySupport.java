/*
 * Holds the connected socket that the client support layers share; subclasses assign it.
 */
package net.melbeza.android.server;

import java.net.Socket;

import net.melbeza.android.RunnableEX;

public abstract class ClientPropertySupport extends RunnableEX {

    protected Socket socket = null;

    /**
     * get socket
     * @return socket
     */
    public Socket getSocket() { return this.socket; }

}
