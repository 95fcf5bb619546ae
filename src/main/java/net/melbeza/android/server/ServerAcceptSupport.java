package net.melbeza.android.server;

import java.net.Socket;

import net.melbeza.android.Logger;

public abstract class ServerAcceptSupport extends ServerListenSupport {

    /**
     * is acceptable
     * @param socket Socket
     * @return boolean
     */
    protected abstract boolean isAcceptable(Socket socket);

    /**
     * accept client
     * @param socket Socket
     * @return client
     */
    protected Client accept(Socket socket) {
        // A null socket comes from a failed SocketUtil.accept. Without a listener a plain Client
        // is built; otherwise the listener builds it and may return null.
        if (socket == null) {
            Logger.trace(this, "accept", "accept failed.");
            return null;
        }

        if (listener == null) {
            return new Client(socket);
        }

        return listener.accept(socket);
    }

}
