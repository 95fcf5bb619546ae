package net.melbeza.android.server;

import net.melbeza.android.io.HTTPResponseByteArrayOutputStream;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.socket.SocketUtil;

public abstract class ClientResponseSupport extends ClientListenerSupport {

    protected HTTPResponseByteArrayOutputStream res = new HTTPResponseByteArrayOutputStream();

    /**
     * response function
     * @param header byte[]
     * @param body byte[]
     * @return boolean
     */
    public boolean response(byte[] header, byte[] body) {
        // Sends header, separator, then body, and stops at the first failed write; parts already
        // written stay sent.
        if (!response(header)) {
            return false;
        }
        // The header must not end in CRLF itself, or the body would begin with extra blank lines.
        if (!response(("\r\n\r\n").getBytes())) {
            return false;
        }
        if (!response(body)) {
            return false;
        }

        return true;
    }

    /**
     * response function
     * @param bytes byte[]
     * @return boolean
     */
    public boolean response(byte[] bytes) {
        // Bytes are copied into res only after the socket write succeeds, so getResponseCode()
        // reflects what was actually sent.
        if (!SocketUtil.write(socket, bytes)) {
            return false;
        }
        
        return OutputStreamUtil.write(res, bytes);
    }

    /**
     * get response code
     * @return response code
     */
    public String getResponseCode() {
        return res.getResponseCode();
    }

}
