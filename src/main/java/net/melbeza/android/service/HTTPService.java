package net.melbeza.android.service;

import java.net.Socket;

import net.melbeza.android.Logger;
import net.melbeza.android.ThreadManager;
import net.melbeza.android.server.Client;
import net.melbeza.android.server.ClientListenerSupport;
import net.melbeza.android.server.Server;
import net.melbeza.android.server.ServerListenerSupport;

/**
 * Base for services that run an HTTP Server on its own thread. Subclasses supply the port and the
 * accept filter; server and client events reach the service listener.
 */
public abstract class HTTPService extends HTTPServiceListenerSupport {

    protected Server server = null;

    /**
     * on start service
     */
    @Override
    public void onStart() {
        // A non-null server is the running flag, so a second onStart does not start a second
        // server.
        if (isRunning()) {
            Logger.trace(this, "onStart", "already started.");
            return;
        }

        server = new Server();
        server.setListener(new ServerListener(this));
        ThreadManager.start(server);
    }

    /**
     * on stop service
     */
    @Override
    public void onStop() {
        if (!isRunning()) {
            Logger.trace(this, "onStop", "already stoped.");
            return;
        }

        Logger.trace(this, "onStop", "stopping thread.");
        if (server != null) {
            // This only flags the server to stop and closes its socket; the server thread then
            // finishes on its own.
            server.setRunnable(false);
        }
        // Cleared at once, so isRunning() turns false before the server thread has exited.
        server = null;
    }

    /**
     * server status
     * @return server status
     */
    public boolean isRunning() { return server != null; }

    protected abstract int getPort();

    protected abstract boolean isAcceptable(Socket socket);

    /**
     * server listener
     */
    protected class ServerListener implements ServerListenerSupport.Listener {

        protected HTTPService service = null;

        /**
         * constructor
         * @param s HttpService
         */
        public ServerListener(HTTPService s) {
            this.service = s;
        }

        /**
         * on accept
         * @param server Server
         * @param client Client
         */
        @Override
        public void onAccept(Server server, Client client) {
            // The client gets its listener here. Server.execute calls onAccept before
            // ThreadManager.start, so no client event is missed.
            service.onAccept(server, client);
            client.setListener(new ClientListener(service));
        }

        /**
         * on close
         * @param server Server
         */
        @Override
        public void onClose(Server server) {
            // When the accept loop ends, the service is stopped too, but only while this server
            // is still the service's current one.
            service.onClose(server);
            if (service.server == server) {
                service.onStop();
            }
        }

        /**
         * on error
         * @param server Server
         */
        @Override
        public void onError(Server server) {
            service.onError(server);
        }

        /**
         * on listen
         * @param server Server
         */
        @Override
        public void onListen(Server server) {
            service.onListen(server);
        }

        /**
         * get port
         * @return port number
         */
        @Override
        public int getPort() {
            return service.getPort();
        }

        /**
         * is acceptable
         * @param socket Socket
         * @return boolean
         */
        @Override
        public boolean isAcceptable(Socket socket) {
            return service.isAcceptable(socket);
        }

        /**
         * accept client
         * @param socket Socket
         * @return Client
         */
        @Override
        public Client accept(Socket socket) {
            // Every accepted socket becomes a plain Client.
            return new Client(socket);
        }

    }

    /**
     * Forwards each client event to the owning service.
     */
    protected class ClientListener implements ClientListenerSupport.Listener {

        protected HTTPService service = null;

        /**
         * constructor
         * @param s HttpService
         */
        public ClientListener(HTTPService s) {
            this.service = s;
        }

        /**
         * on request
         * @param client Client
         */
        @Override
        public void onRequest(Client client) {
            service.onRequest(client);
        }

        /**
         * on close
         * @param client Client
         */
        @Override
        public void onClose(Client client) {
            service.onClose(client);
        }

        /**
         * on error
         * @param client Client
         */
        @Override
        public void onError(Client client) {
            service.onError(client);
        }

    }

}
