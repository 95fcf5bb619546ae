/*
 * Opens the listening socket lazily. A non-null socket means listening; listen reuses it or
 * creates one on getPort(), and leaves it null when that fails.
 */
package net.melbeza.android.server;

import net.melbeza.android.socket.SocketUtil;

public abstract class ServerListenSupport extends ServerPropertySupport {

    protected abstract int getPort();

    /**
     * is listening
     * @return boolean
     */
    protected boolean isListening() { return socket != null; }

    /**
     * listen port
     * @return boolean
     */
    protected boolean listen() {
        if (isListening()) {
            return true;
        }

        this.socket = SocketUtil.getServerSocket(getPort(), 50);
        return socket != null;
    }

}
