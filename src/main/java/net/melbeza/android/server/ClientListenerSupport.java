package net.melbeza.android.server;

/**
 * Holds at most one client listener; setListener replaces any previous one, and passing null turns
 * all client callbacks off.
 */
public abstract class ClientListenerSupport extends ClientPropertySupport {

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
    protected void notifyRequest(Client client) {
        // Each notify method does nothing while no listener is set, so a Client can run with none
        // attached.
        if (listener == null) return;

        listener.onRequest(client);
    }

    /**
     * call listener onError
     * @param client Client
     */
    protected void notifyError(Client client) {
        if (listener == null) return;

        listener.onError(client);
    }

    /**
     * call listener onClose
     * @param client Client
     */
    protected void notifyClose(Client client) {
        if (listener == null) return;

        listener.onClose(client);
    }

    /**
     * client listener
     */
    public static interface Listener {

        /**
         * on request
         * @param client Client
         */
        public void onRequest(Client client);

        /**
         * on error
         * @param client Client
         */
        public void onError(Client client);

        /**
         * on close
         * @param client Client
         */
        public void onClose(Client client);

    }

}
