/*
 * Handles one accepted connection. execute reads and checks the request, then reports onRequest or
 * onError, and closes either way. Because onRequest runs before close, a listener can still write
 * a response through the inherited response methods.
 */
package net.melbeza.android.server;

import java.net.Socket;

import net.melbeza.android.socket.SocketUtil;

public class Client extends ClientRequestSupport {

    /**
     * constructor
     * @param socket Socket
     */
    public Client(Socket socket) {
        this.socket = socket;
        SocketUtil.setSoTimeout(this.socket, 1);
    }

    /**
     * execute
     */
    @Override
    public void execute() {
        // request reads through SocketUtil with a 1000*10 limit; an unreadable or invalid request
        // skips onRequest entirely.
        if (!request()) {
            notifyError(this);
            close();
            return;
        }

        notifyRequest(this);
        close();
        return;
    }

    /**
     * close client
     * @return boolean
     */
    protected boolean close() {
        // onClose fires before the socket is closed, so listeners still see an open socket.
        notifyClose(this);
        SocketUtil.close(socket);
        return true;
    }

}
