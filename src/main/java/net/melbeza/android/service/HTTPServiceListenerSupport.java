package net.melbeza.android.service;

import net.melbeza.android.server.Client;
import net.melbeza.android.server.Server;

/**
 * Sends both server and client events to one optional listener; each forwarder does nothing while
 * none is set.
 */
public abstract class HTTPServiceListenerSupport extends ServiceEX {

    /**
     * Separate from the Server and Client listener fields; HTTPService connects those fields so
     * they call back into this class.
     */
    protected Listener listener = null;

    /**
     * set listener
     * @param listener Listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * call listener onRequest
     * @param client Client
     */
    protected void onRequest(Client client) {
        // onClose and onError are overloaded; whether the argument is a Client or a Server decides
        // which Listener method runs.
        if (listener == null) return;

        listener.onRequest(client);
    }

    /**
     * call listener onError
     * @param client Client
     */
    protected void onError(Client client) {
        if (listener == null) return;

        listener.onError(client);
    }

    /**
     * call listener onClose
     * @param client Client
     */
    protected void onClose(Client client) {
        if (listener == null) return;

        listener.onClose(client);
    }

    /**
     * call listener onAccept
     * @param server Server
     * @param client Client
     */
    protected void onAccept(Server server, Client client) {
        if (listener == null) return;

        listener.onAccept(server, client);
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
     * service listener
     */
    public static interface Listener {

        /**
         * on accept
         * @param server Server
         * @param client Client
         */
        public void onAccept(Server server, Client client);

        /**
         * on close
         * @param server Server
         */
        public void onClose(Server server);

        /**
         * on error
         * @param server Server
         */
        public void onError(Server server);

        /**
         * on listen
         * @param server Server
         */
        public void onListen(Server server);

        /**
         * on request
         * @param client Client
         */
        public void onRequest(Client client);

        /**
         * on close
         * @param client Client
         */
        public void onClose(Client client);

        /**
         * on error
         * @param client Client
         */
        public void onError(Client client);

    }

}
