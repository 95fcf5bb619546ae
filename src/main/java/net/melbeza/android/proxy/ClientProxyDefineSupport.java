/*
 * Builds the raw HTTP replies that the proxy writes back on the local socket, and holds a redirect
 * URL template. The 404, 400, 503 and 302 replies share one layout: a status line, a header block
 * from HashMapEX, a blank line, then a body made of the status line and the package signature.
 * Content-Length is taken from that body.
 */
package net.melbeza.android.proxy;

import java.net.IDN;
import java.net.Socket;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.PackageManagerUtil;
import net.melbeza.android.StringUtil;
import net.melbeza.android.server.Client;

public abstract class ClientProxyDefineSupport
	extends Client
{
	//<!-- in/out constant -->
	protected static final String METHOD_GET = "GET";
	protected static final String METHOD_POST = "POST";
	protected static final String METHOD_CONNECT = "CONNECT";
	protected String redirect;
	
	protected String get200ConnectionEstablished()
	{
		// Just the status line and a blank line, with no headers or body, as the answer that opens
		// a CONNECT tunnel.
		return String.format("%s\r\n\r\n", "HTTP/1.0 200 Connection established");
	}
	protected String get404NotFound()
	{
		String body = String.format("%s (%s)", "HTTP/1.1 404 Not Found", PackageManagerUtil.getSignature());
		HashMapEX head = new HashMapEX();
		// body.length() counts chars, so the Content-Length matches the byte count only when every
		// body char encodes to a single byte.
		head.set("Content-Length", body.length());
		return String.format("%s\r\n%s\r\n\r\n%s", "HTTP/1.1 404 Not Found", head.getHeader(), body);
	}
	protected String get400BadRequest()
	{
		String body = String.format("%s (%s)", "HTTP/1.1 400 Bad Request", PackageManagerUtil.getSignature());
		HashMapEX head = new HashMapEX();
		head.set("Content-Length", body.length());
		return String.format("%s\r\n%s\r\n\r\n%s", "HTTP/1.1 400 Bad Request", head.getHeader(), body);
	}
	protected String get503ServiceUnavailable()
	{
		String body = String.format("%s (%s)", "HTTP/1.1 503 Service Unavailable", PackageManagerUtil.getSignature());
		HashMapEX head = new HashMapEX();
		head.set("Content-Length", body.length());
		return String.format("%s\r\n%s\r\n\r\n%s", "HTTP/1.1 503 Service Unavailable", head.getHeader(), body);
	}
	public ClientProxyDefineSupport(Socket socket)
	{
		super(socket);
		this.redirect = null;
	}
	
	/**
	 * The url is kept exactly as given, null included, and get302Found later uses it as a format
	 * string with the host as its argument.
	 */
	public boolean setRedirect(String url)
	{
		this.redirect = url;
		return true;
	}
	protected String get302Found(String host)
	{
		if (host == null) { Logger.error(ClientProxyDefineSupport.class, "get302Found", "host is null."); return null; }
		// IDN.toUnicode turns an ASCII-encoded internationalized host back into Unicode before it
		// is put into the redirect template.
		String query = IDN.toUnicode(host);
		Logger.trace(ClientProxyDefineSupport.class, "get302Found", "query is '%s'.", query);
		String url = StringUtil.format(this.redirect, query);
		// When formatting the template gives an empty result, a 503 reply is returned instead of a
		// redirect.
		if (StringUtil.empty(url)) { return this.get503ServiceUnavailable(); }
		String body = String.format("%s (%s)", "HTTP/1.1 302 Found", PackageManagerUtil.getSignature());
		HashMapEX head = new HashMapEX();
		head.set("Content-Length", body.length());
		head.set("Location", url);
		return String.format("%s\r\n%s\r\n\r\n%s", "HTTP/1.1 302 Found", head.getHeader(), body);
	}
}
