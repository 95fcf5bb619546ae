/*
 * Read-only view of one incoming request: every accessor forwards to the wrapped Client, and the
 * two Basic-authorization helpers read the client's headers through HTTPRequest.
 */
package net.melbeza.android.servlet;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.net.HTTPRequest;
import net.melbeza.android.server.Client;

public class Request {

    /**
     * Set once by the constructor and dereferenced by every getter, so a null client fails on
     * first use.
     */
    protected Client client = null;

    public Request(Client client){
        this.client = client;
    }

    public HashMapEX getQueries(){
        return client.getQueries();
    }

    public boolean isPost(){
        return client.isPost();
    }

    public boolean isGet(){
        return client.isGet();
    }

    public String getPath(){
        return client.getPath();
    }

    public HashMapEX getHeaders(){
        return client.getHeaders();
    }

    public boolean hasAuthorizationBasic(){
        return HTTPRequest.hasAuthorizationBasic(client.getHeaders());
    }

    public String getAuthorizationBasic(){
        return HTTPRequest.getAuthorizationBasic(client.getHeaders());
    }

}
