package net.melbeza.android.proxy;

import java.net.Socket;

import net.melbeza.android.Logger;
import net.melbeza.android.io.HTTPRequestByteArrayOutputStream;
import net.melbeza.android.io.HTTPResponseByteArrayOutputStream;

/**
 * client proxy class implement draft class.
 *
 */
public abstract class ClientProxyListenerSupport
	extends ClientProxyPropertySupport
{
	//<!--
	/**
	 * notify the 'recvLocal' event to listeners.
	 */
	//-->
	protected void notifyRecvLocal()
	{
		// Only one of the two listeners is set per session, so dispatch goes to whichever exists.
		// Before setListener both are null, and the event is dropped.
		if (this.http != null)
		{
			this.http.recvLocal();
		}
		else if (this.https != null)
		{
			this.https.recvLocal();
		}
	}
	//<!--
	/**
	 * notify the 'recvRemote' event to listeners.
	 */
	//-->
	protected void notifyRecvRemote()
	{
		if (this.http != null)
		{
			this.http.recvRemote();
		}
		else if (this.https != null)
		{
			this.https.recvRemote();
		}
	}
	//<!--
	/**
	 * notify the 'sendLocal' event to listeners.
	 */
	//-->
	protected void notifySendLocal()
	{
		if (this.http != null)
		{
			this.http.sendLocal();
		}
		else if (this.https != null)
		{
			this.https.sendLocal();
		}
	}
	//<!--
	/**
	 * notify the 'sendRemote' event to listeners.
	 */
	//-->
	protected void notifySendRemote()
	{
		if (this.http != null)
		{
			this.http.sendRemote();
		}
		else if (this.https != null)
		{
			this.https.sendRemote();
		}
	}
	//<!--
	/**
	 * notify the 'sessionStart' event to listeners.
	 */
	//-->
	protected void notifySessionStart()
	{
		// Session events exist only on the HTTPS path.
		if (this.https == null) { return; }
		this.https.sessionStart();
	}
	//<!--
	/**
	 * notify the 'sessionComplete' event to listeners.
	 * @param req request send to remote.
	 * @param res response receive from remote.
	 */
	//-->
	protected void notifySessionComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
	{
		if (this.https == null) { return; }
		this.https.sessionComplete(req, res);
	}
	//<!--
	/**
	 * notify the 'error' event to listeners.
	 * @param req request send to remote.
	 * @param res response receive from remote.
	 */
	//-->
	protected void notifyError(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
	{
		// The request and response are stored first, so the close notification later receives the
		// same objects even when no listener is set yet.
		this.req = req;
		this.res = res;
		if (this.http != null)
		{
			this.http.error(this.req, this.res);
		}
		else if (this.https != null)
		{
			this.https.error(this.req, this.res);
		}
	}
	//<!--
	/**
	 * notify the 'connect' event to listeners.
	 */
	//-->
	protected void notifyConnect()
	{
		// Fires after setListener and before the remote connect, so a listener sees the request
		// even when it is later refused with a 404.
		if (this.http != null)
		{
			this.http.connect(req);
		}
		else if (this.https != null)
		{
			this.https.connect(req);
		}
	}
	//<!--
	/**
	 * notify the 'close' event to listeners.
	 */
	//-->
	protected void notifyClose()
	{
		// Passes the last request and response stored by earlier notifications; either may be null
		// if the session ended early.
		if (this.http != null)
		{
			this.http.close(req, res);
		}
		else if (this.https != null)
		{
			this.https.close(req, res);
		}
	}
	//<!--
	/**
	 * notify the 'reqLocalStart' event to listeners.
	 */
	//-->
	protected void notifyReqLocalStart()
	{
		// Request and response phase events exist only on the HTTP path.
		if (this.http == null) { return; }
		this.http.reqLocalStart();
	}
	//<!--
	/**
	 * notify the 'reqLocalComplete' event to listeners.
	 * @param req request send to remote.
	 */
	//-->
	protected void notifyReqLocalComplete(HTTPRequestByteArrayOutputStream req)
	{
		// Updating the stored request keeps the close notification in step with the latest stage.
		this.req = req;
		if (this.http != null)
		{
			this.http.reqLocalComplete(req);
		}
	}
	//<!--
	/**
	 * notify the 'reqRemoteStart' event to listeners.
	 * @param req request send to remote.
	 */
	//-->
	protected void notifyReqRemoteStart(HTTPRequestByteArrayOutputStream req)
	{
		this.req = req;
		if (this.http != null)
		{
			this.http.reqRemoteStart(req);
		}
	}
	//<!--
	/**
	 * notify the 'reqRemoteComplete' event to listeners.
	 * @param req request send to remote.
	 */
	//-->
	protected void notifyReqRemoteComplete(HTTPRequestByteArrayOutputStream req)
	{
		this.req = req;
		if (this.http != null)
		{
			this.http.reqRemoteComplete(req);
		}
	}
	//<!--
	/**
	 * notify the 'resRemoteStart' event to listeners.
	 */
	//-->
	protected void notifyResRemoteStart()
	{
		if (this.http == null) { return; }
		this.http.resRemoteStart();
	}
	//<!--
	/**
	 * notify the 'resRemoteComplete' event to listeners.
	 * @param res response receive from remote.
	 */
	//-->
	protected void notifyResRemoteComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
	{
		// Both streams are stored, so the close notification gets the response even without an
		// HTTP listener.
		this.req = req;
		this.res = res;
		if (this.http != null)
		{
			this.http.resRemoteComplete(req, res);
		}
	}
	//<!--
	/**
	 * notify the 'resLocalStart' event to listeners.
	 */
	//-->
	protected void notifyResLocalStart(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
	{
		this.req = req;
		this.res = res;
		if (this.http != null)
		{
			this.http.resLocalStart(req, res);
		}
	}
	//<!--
	/**
	 * notify the 'resLocalComplete' event to listeners.
	 * @param res response receive from remote.
	 */
	//-->
	protected void notifyResLocalComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res)
	{
		this.req = req;
		this.res = res;
		if (this.http != null)
		{
			this.http.resLocalComplete(req, res);
		}
	}
	//<!--
	/**
	 * http listener to implement proxy transfer.
	 */
	//-->
	public interface HTTPProxyListener
	{
		//<!--
		/**
		 * notify connection with remote event to listener.
		 * @param req http request received from local.
		 */
		//-->
		public void connect(HTTPRequestByteArrayOutputStream req);
		//<!--
		/**
		 * notify local receiving event to listener.
		 */
		//-->
		public void recvLocal();
		//<!--
		/**
		 * notify remote receiving event to listener.
		 */
		//-->
		public void recvRemote();
		//<!--
		/**
		 * notify local sending event to listener.
		 */
		//-->
		public void sendLocal();
		//<!--
		/**
		 * notify remote sending event to listener.
		 */
		//-->
		public void sendRemote();
		//<!--
		/**
		 * notify start receiving http request event to listener.
		 */
		//-->
		public void reqLocalStart();
		//<!--
		/**
		 * notify end of receiving http request event to listener.
		 * @param req http request received from local.
		 */
		//-->
		public void reqLocalComplete(HTTPRequestByteArrayOutputStream req);
		//<!--
		/**
		 * notify start of sending http request event to listener.
		 * @param req http request send to remote.
		 */
		//-->
		public void reqRemoteStart(HTTPRequestByteArrayOutputStream req);
		//<!--
		/**
		 * notify end of sending http request event to listener.
		 * @param req http request send to remote.
		 */
		//-->
		public void reqRemoteComplete(HTTPRequestByteArrayOutputStream req);
		//<!--
		/**
		 * notify start of receiving http response event to listener.
		 */
		//-->
		public void resRemoteStart();
		//<!--
		/**
		 * notify end of receiving http response event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void resRemoteComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		//<!--
		/**
		 * notify start of sending http response event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void resLocalStart(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		//<!--
		/**
		 * notify end of sending http response event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void resLocalComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		//<!--
		/**
		 * notify error event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void error(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		//<!--
		/**
		 * notify closing event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void close(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
	}
	//<!--
	/**
	 * https listener to implement proxy transfer.
	 */
	//-->
	public interface HTTPSProxyListener
	{
		//<!--
		/**
		 * notify connection with remote event to listener.
		 * @param req https request received from local.
		 */
		//-->
		public void connect(HTTPRequestByteArrayOutputStream req);
		//<!--
		/**
		 * notify local receiving event to listener.
		 */
		//-->
		public void recvLocal();
		//<!--
		/**
		 * notify remote receiving event to listener.
		 */
		//-->
		public void recvRemote();
		//<!--
		/**
		 * notify local sending event to listener.
		 */
		//-->
		public void sendLocal();
		//<!--
		/**
		 * notify remote sending event to listener.
		 */
		//-->
		public void sendRemote();
		//<!--
		/**
		 * notify session becomes https.
		 */
		//-->
		public void sessionStart();
		//<!--
		/**
		 * notify end of https session.
		 */
		//-->
		public void sessionComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		//<!--
		/**
		 * notify error event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void error(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		//<!--
		/**
		 * notify closing event to listener.
		 * @param req http request send to remote.
		 * @param res http response receive from remote.
		 */
		//-->
		public void close(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
	}
	//<!--
	/**
	 * http listener.
	 */
	//-->
	protected HTTPProxyListener http;
	//<!--
	/**
	 * https listener.
	 */
	//-->
	protected HTTPSProxyListener https;
	
	//<!--
	/**
	 * constructor.
	 * @param socket socket may be connected client.
	 */
	//-->
	public ClientProxyListenerSupport(Socket socket)
	{
		super(socket);
		// Both listeners start null, so every notification before setListener is ignored.
		this.http = null;
		this.https = null;
	}
	
	//<!--
	/**
	 * set listener to listen proxy event.
	 */
	//-->
	protected void setListener()
	{
		Logger.trace(this, "setListener", "listener is set.");
		// Only one listener is fetched, so the other stays null for the whole session and the
		// notify methods pick the path from that.
		if (this.isHTTP())
		{
			this.http = this.getHTTPProxyListener();
		}
		else
		{
			this.https = this.getHTTPSProxyListener();
		}
	}
	protected abstract HTTPProxyListener getHTTPProxyListener();
	protected abstract HTTPSProxyListener getHTTPSProxyListener();
}
