package net.melbeza.android.server;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.io.HTTPRequestByteArrayOutputStream;
import net.melbeza.android.socket.SocketUtil;

public abstract class ClientRequestSupport extends ClientResponseSupport {

    /**
     * Parsed request state; the getters in this class only delegate to it, so they report whatever
     * request() last stored.
     */
    protected HTTPRequestByteArrayOutputStream req = new HTTPRequestByteArrayOutputStream();

    /**
     * get headers
     * @return headers
     */
    public HashMapEX getHeaders() { return this.req.getHeaders(); }

    /**
     * get queries
     * @return queries
     */
    public HashMapEX getQueries() { return this.req.getQueries(); }

    /**
     * handle request
     * @return boolean
     */
    protected boolean request() {
        // Whatever SocketUtil returns, whether a failure or a timeout, is stored as is; validity
        // is judged only by hasHTTPRequest().
        req.set(SocketUtil.readHTTPRequest(this.socket, 1000*10));
        if (!req.hasHTTPRequest()) {
            Logger.trace(this, "request", "request is not valid.");
            return false;
        }
        return true;
    }

    /**
     * get path
     * @return path
     */
    public String getPath() { return req.getPath(); }

    /**
     * is get request
     * @return boolean
     */
    public boolean isGet() { return req.isGet(); }

    /**
     * is post request
     * @return boolean
     */
    public boolean isPost() { return req.isPost(); }

}
