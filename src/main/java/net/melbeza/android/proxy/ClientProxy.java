/*
 * Runs one proxy session for a local socket that has already been accepted. execute times the
 * session, calls process, and after process returns closes both sockets and notifies close.
 * process reads an HTTP request from the local socket, chooses the HTTP or HTTPS listener through
 * setListener, and asks the subclass whether the target may be reached. It then opens the remote
 * socket and either relays a plain request/response exchange or answers a CONNECT with 200 and
 * tunnels bytes both ways. The nested listeners pass each transfer event from the stream helpers
 * to the notify methods, and the HTTP one also rewrites the request and response as each
 * completes.
 */
package net.melbeza.android.proxy;

import java.net.Socket;

import net.melbeza.android.DateUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.io.HTTPRequestByteArrayOutputStream;
import net.melbeza.android.io.HTTPResponseByteArrayOutputStream;
import net.melbeza.android.io.StreamUtilHTTPSupport;
import net.melbeza.android.socket.SocketEX;
import net.melbeza.android.socket.SocketUtil;

/**
 * client proxy class implement draft class.
 *
 */
public abstract class ClientProxy
	extends ClientProxyListenerSupport
{
	//<!--
	/**
	 * constructor
	 * @param socket socket may be connected client
	 */
	//-->
	public ClientProxy(Socket socket)
	{
		super(socket);
	}
	
	//<!--
	/**
	 * process socket connected from local
	 */
	//-->
	protected void process()
	{
		// The local socket gets the short operation timeout (200 ms by default) before the request
		// read, and the read itself is bounded by the sync timeout (10 s by default).
		SocketUtil.setSoTimeout(socket, this.getSoTimeout());
		req.set(SocketUtil.readHTTPRequest(socket, this.getSyncTimeout()));
		// When no request was read, process returns before setListener has run, so both listeners
		// are still null and notifyError and the later notifyClose reach no listener.
		if (!req.hasRequest())
		{
			Logger.trace(this, "execute", "request is not found.");
			this.notifyError(req, null); return;
		}
		// setListener has to run after the request is read and before notifyConnect, because it
		// chooses the HTTP or HTTPS listener by whether the request is a CONNECT.
		this.setListener();
		this.notifyConnect();
		if (!this.isConnectable())
		{
			Logger.trace(this, "execute", "request is not connectable.");
			// A refused target gets a 404 reply on the local socket; no remote connection is
			// opened and no error event is sent.
			SocketUtil.write(socket, get404NotFound()); return;
		}
		if (!connect())
		{
			this.notifyError(req, null); return;
		}
		// The timeout is applied only after connect, because connect replaces the remote field
		// with a new socket.
		SocketUtil.setSoTimeout(remote, this.getSoTimeout());
		// isHTTP is true for every method except CONNECT: a GET with an absolute URL takes the
		// http path, and a CONNECT to host:443 takes the https path.
		if (this.isHTTP())
		{
			Logger.trace(this, "execute", "request is http.");
			this.http();
		}
		else
		{
			Logger.trace(this, "execute", "request is https.");
			this.https();
		}
	}
	
	//<!--
	/**
	 * start proxy session
	 */
	//-->
	@Override
	public void execute()
	{
		long start = DateUtil.unixtimeMillis();
		this.process();
		// Both sockets are closed before listeners hear of the close. The elapsed time is logged
		// in seconds, so 2350 ms prints as '2.35'.
		this.close(); this.notifyClose();
		Logger.trace(this, "execute", "transfer time is '%.2f'.", (float)((DateUtil.unixtimeMillis() - start) / 1000f));
	}
	
	//<!--
	/**
	 * return proxy can connect to the remote
	 * @return connectable acceptance
	 */
	//-->
	protected abstract boolean isConnectable();
	
	//<!--
	/**
	 * connect to remote host
	 * @return connected to remote host
	 */
	//-->
	protected boolean connect()
	{
		Logger.trace(this, "connect", "staring connection '%s:%s'.", this.getHost(), this.getPort());
		// A fresh SocketEX replaces the one made in the constructor, and it is assigned even if
		// the connect fails. Host and port come from the parsed request, with the port kept as a
		// string.
		this.remote = new SocketEX();
		if (!this.remote.connect(this.getHost(), this.getPort(), this.getSyncTimeout()))
		{
			Logger.trace(this, "connect", "failed to connect.");
			return false;
		}
		Logger.trace(this, "connect", "successfully connected to '%s:%s'.", this.getHost(), this.getPort());
		return true;
	}
	
	//<!--
	/**
	 * rewrite request data from local to remote
	 * @param req request data from local
	 * @return result of rewrite
	 */
	//-->
	protected boolean reqRewrite(HTTPRequestByteArrayOutputStream req)
	{
		this.req = req;
		this.req.setPath(StringUtil.replaceFirst("https?:\\/\\/.*?\\/", "/", this.req.getPath()).getBytes());
		// Dropping these headers removes the client's compression and conditional-request hints
		// from the forwarded request. Setting Connection to close makes the remote end the
		// connection after one response.
		this.req.rmHeader("Accept-Encoding");
		this.req.rmHeader("If-Modified-Since");
		this.req.rmHeader("If-None-Match");
		this.req.rmHeader("Proxy-Connection");
		this.req.setHeader("Connection", "close");
		return true;
	}
	
	//<!--
	/**
	 * rewrite response data from remote to local
	 * @param res response data from remote
	 * @return result of rewrite
	 */
	//-->
	protected boolean resRewrite(HTTPResponseByteArrayOutputStream res)
	{
		this.res = res;
		// Both connection headers are set to close so the local client does not reuse the
		// connection; only the result of the second setHeader is returned.
		this.res.setHeader("Connection", "close");
		return res.setHeader("Proxy-Connection", "close");
	}
	
	//<!--
	/**
	 * semi-synchronously send/receive request/response with remote host
	 * @return transfer result
	 */
	//-->
	protected boolean http()
	{
		// The bytes of the request read in process are sent as the request, and this listener
		// reassigns req and res as the exchange moves forward.
		return SocketUtil.syncHTTP(socket, remote, this.getSyncTimeout(), new HTTPListener(this), req.toByteArray());
	}
	protected static class HTTPListener
		implements StreamUtilHTTPSupport.SyncHTTPListener
	{
		protected ClientProxy client = null;
		protected boolean exit = false;
		public HTTPListener(ClientProxy client)
		{
			this.client = client;
		}
		@Override
		public void recvLocal(byte[] data)
		{
			Logger.trace(this, "recvLocal", "local -> proxy '%d' bytes.", data.length);
			this.client.notifyRecvLocal();
		}
		@Override
		public void sendLocal(byte[] data)
		{
			Logger.trace(this, "sendLocal", "local <- proxy '%d' bytes.", data.length);
			this.client.notifySendLocal();
		}
		@Override
		public void recvRemote(byte[] data)
		{
			Logger.trace(this, "recvRemote", "proxy <- remote '%d' bytes.", data.length);
			this.client.notifyRecvRemote();
		}
		@Override
		public void sendRemote(byte[] data)
		{
			Logger.trace(this, "sendRemote", "proxy -> remote '%d' bytes.", data.length);
			this.client.notifySendRemote();
		}
		@Override
		public void reqLocalStart()
		{
			this.client.notifyReqLocalStart();
		}
		@Override
		public void reqLocalComplete(HTTPRequestByteArrayOutputStream req)
		{
			Logger.trace(this, "reqLocalComplete", "req is '%d' bytes.", req.size());
			this.client.notifyReqLocalComplete(req);
			// The rewrite runs after listeners are notified, so listeners see the request as it
			// came from local, before the path is shortened and the headers are removed.
			this.client.reqRewrite(req);
		}
		@Override
		public void reqRemoteStart(HTTPRequestByteArrayOutputStream req)
		{
			this.client.notifyReqRemoteStart(req);
		}
		@Override
		public void reqRemoteComplete(HTTPRequestByteArrayOutputStream req)
		{
			Logger.trace(this, "reqRemoteComplete", "req is '%d' bytes.", req.size());
			this.client.notifyReqRemoteComplete(req);
		}
		@Override
		public void resRemoteStart()
		{
			this.client.notifyResRemoteStart();
		}
		@Override
		public void resRemoteComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
		{
			Logger.trace(this, "resRemoteComplete", "stats is '%d' bytes sent, '%d' bytes received.", req.size(), res.size());
			this.client.notifyResRemoteComplete(req, res);
			// As on the request side, listeners see the response as it came from remote, before
			// the connection headers are changed.
			this.client.resRewrite(res);
		}
		@Override
		public void resLocalStart(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
		{
			this.client.notifyResLocalStart(req, res);
		}
		@Override
		public void resLocalComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
		{
			Logger.trace(this, "resLocalComplete", "stats is '%d' bytes sent, '%d' bytes received.", req.size(), res.size());
			this.client.notifyResLocalComplete(req, res);
		}
		@Override
		public void error(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
		{
			Logger.trace(this, "error", "stats is '%d' bytes sent, '%d' bytes received.", req.size(), res.size());
			this.client.notifyError(req, res);
		}
	}
	
	//<!--
	/**
	 * synchronously tunnel data between local and remote host
	 * @return transfer result
	 */
	//-->
	protected boolean https()
	{
		// For CONNECT the client is told the tunnel is open before any bytes are relayed; if that
		// write fails, the tunnel is never started.
		if (!SocketUtil.write(socket, get200ConnectionEstablished()))
		{
			Logger.trace(this, "https", "first write is error.");
			return false;
		}
		return SocketUtil.syncHTTPS(socket, remote, this.getSyncTimeout(), new HTTPSListener(this));
	}
	protected static class HTTPSListener
		implements StreamUtilHTTPSupport.SyncHTTPSListener
	{
		protected ClientProxy client = null;
		public HTTPSListener(ClientProxy client)
		{
			this.client = client;
		}
		@Override
		public void recvLocal(byte[] data)
		{
			this.client.notifyRecvLocal();
		}
		@Override
		public void sendLocal(byte[] data)
		{
			this.client.notifySendLocal();
		}
		@Override
		public void recvRemote(byte[] data)
		{
			this.client.notifyRecvRemote();
		}
		@Override
		public void sendRemote(byte[] data)
		{
			this.client.notifySendRemote();
		}
		@Override
		public void sessionStart()
		{
			this.client.notifySessionStart();
		}
		@Override
		public void sessionComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
		{
			this.client.notifySessionComplete(req, res);
		}
	}
	
	/**
	 * close client/remote socket
	 * @return closing result
	 */
	@Override
	protected boolean close()
	{
		// Each socket is closed only when SocketUtil.empty reports it as not empty, and the method
		// returns true in every case.
		if (!SocketUtil.empty(this.socket)) { SocketUtil.close(this.socket); }
		if (!SocketUtil.empty(this.remote)) { SocketUtil.close(this.remote); }
		return true;
	}
}
