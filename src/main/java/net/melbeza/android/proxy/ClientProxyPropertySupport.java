package net.melbeza.android.proxy;

import java.net.Socket;

import net.melbeza.android.socket.SocketEX;

/**
 * client proxy class implement draft class.
 *
 */
public abstract class ClientProxyPropertySupport
	extends ClientProxyDefineSupport
{
	//<!--
	/**
	 * socket connected to remote
	 */
	//-->
	protected SocketEX remote;
	
	//<!--
	/**
	 * constructor
	 * @param socket socket may be connected client
	 */
	//-->
	public ClientProxyPropertySupport(Socket socket)
	{
		super(socket);
		// Starts as an unconnected socket so close can run even if connect never happens.
		this.remote = new SocketEX();
	}
	
	/**
	 * These getters read the parsed request, so they are meaningful only after the request is read
	 * in process.
	 */
	public String getRequest() { return this.req.getRequest(); }
	public boolean hasHost() { return this.req.hasHost(); }
	public boolean hasPort() { return this.req.hasPort(); }
	public String getHost() { return this.req.getHost(); }
	public String getPort() { return this.req.getPort(); }
	public String getMethod() { return this.req.getMethod(); }
	@Override
	public String getPath() { return this.req.getPath(); }
	
	//<!--
	/**
	 * return this proxy works as http proxy
	 * @return transfer type valid for command 'CONNECT'
	 */
	//-->
	protected boolean isHTTP()
	{
		// Any method other than CONNECT counts as HTTP.
		return !this.req.isConnect();
	}
	
	//<!--
	/**
	 * get socket operation timeout value in millisecond.
	 * @return timeout millisecond.
	 */
	//-->
	protected int getSoTimeout()
	{
		// 200 ms per blocking socket operation.
		return 200;
	}
	//<!--
	/**
	 * get socket synchronous operation timeout value in millisecond.
	 * @return timeout millisecond.
	 */
	//-->
	protected int getSyncTimeout()
	{
		// 10000 ms, or 10 seconds, for connecting and for each request read or sync transfer.
		return 1000 * 10;
	}
}
