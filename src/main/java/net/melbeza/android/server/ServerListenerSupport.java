package net.melbeza.android.server;

import java.net.Socket;

/**
 * Sends server events to the optional listener held in ServerPropertySupport; with none set,
 * callbacks are skipped and the defaults below apply.
 */
public abstract class ServerListenerSupport extends ServerAcceptSupport {

    /**
     * set listener
     * @param listener listner
     */
    public void setListener(Listener listener) {
        // getPort() is read only inside listen(), so a new listener's port takes effect at the
        // next bind, while isAcceptable changes at once.
        this.listener = listener;
    }

    /**
     * call listener onAccept
     * @param server Server
     * @param client Client
     */
    protected void onAccept(Server server, Client client) {
        // The on* forwarders are no-ops while no listener is set.
        if (listener == null) return;

        listener.onAccept(server, client);
    }

    /**
     * call listener onError
     * @param server Server
     */
    protected void onError(Server server) {
        if (listener == null) return;

        listener.onError(server);
    }

    /**
     * call listener onListen
     * @param server Server
     */
    protected void onListen(Server server) {
        if (listener == null) return;

        listener.onListen(server);
    }

    /**
     * call listener onClose
     * @param server Server
     */
    protected void onClose(Server server) {
        if (listener == null) return;

        listener.onClose(server);
    }

    /**
     * get port
     * @return port
     */
    @Override
    protected int getPort() {
        // Without a listener the server binds port 8080.
        if (listener == null) {
            return 8080;
        }

        return listener.getPort();
    }

    /**
     * is acceptable
     * @param socket Socket
     * @return boolean
     */
    @Override
    protected boolean isAcceptable(Socket socket) {
        // Without a listener every incoming connection is accepted.
        if (listener == null) {
            return true;
        }

        return listener.isAcceptable(socket);
    }

    /**
     * server listener
     */
    public static interface Listener {

        /**
         * is acceptable
         * @param socket Socket
         * @return boolean
         */
        public boolean isAcceptable(Socket socket);

        /**
         * on accept
         * @param server Server
         * @param client Client
         */
        public void onAccept(Server server, Client client);

        /**
         * on error
         * @param server Server
         */
        public void onError(Server server);

        /**
         * on close
         * @param server Server
         */
        public void onClose(Server server);

        /**
         * get acceptable port number
         * @return int
         */
        public int getPort();

        /**
         * on listen
         * @param server Server
         */
        public void onListen(Server server);

        /**
         * accept client
         * @param socket Socket
         * @return client
         */
        public Client accept(Socket socket);

    }

}
