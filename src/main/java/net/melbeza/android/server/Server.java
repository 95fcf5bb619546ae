/*
 * Runs an accept loop for as long as the server is runnable. It opens the listening socket on
 * demand, retrying after a pause when that fails. It then takes a connection, filters it through
 * isAcceptable, wraps it in a Client via accept and starts that client on its own thread. When the
 * loop ends it reports onClose and closes the listening socket. setRunnable(false) closes that
 * socket right away on the caller's thread instead of waiting for the loop to end.
 */
package net.melbeza.android.server;

import java.net.Socket;

import net.melbeza.android.Logger;
import net.melbeza.android.ThreadManager;
import net.melbeza.android.Util;
import net.melbeza.android.socket.SocketUtil;

public class Server extends ServerListenerSupport {

    public void execute() {
        Logger.trace(this, "execute", "begin.");

        while (isRunnable()) {
            if (!isListening()) {
                if (!listen()) {
                    // A failed listen is reported, followed by a Util.sleep(1000*2) pause, and is
                    // retried on the next pass while still runnable.
                    onError(this);
                    Util.sleep(1000*2);
                    continue;
                }
                onListen(this);
            }

            Socket socket = SocketUtil.accept(this.socket);
            if (!isAcceptable(socket)) {
                Logger.trace(this, "execute", "request is rejected.");
                // A rejected socket is closed here because no Client takes ownership of it.
                SocketUtil.close(socket);
                continue;
            }

            Client client = accept(socket);
            if (client == null) {
                Logger.trace(this, "execute", "failed to accept.");
                continue;
            }
            // onAccept must run before the client thread starts: HTTPService attaches the client's
            // listener in onAccept, and without it request events would go nowhere.
            onAccept(this, client);

            ThreadManager.start(client);
            Logger.trace(this, "execute", "request is accepted.");
        }

        // With HTTPService this may call onStop when this server is still the current one.
        onClose(this);

        SocketUtil.close(this.socket);
        Logger.trace(this, "execute", "end.");
    }

    @Override
    public void setRunnable(boolean isRunnable) {
        super.setRunnable(isRunnable);

        if (isRunnable) return;

        SocketUtil.close(this.socket);
        Logger.trace(this, "setRunnable", "socket closed.");
    }

}
