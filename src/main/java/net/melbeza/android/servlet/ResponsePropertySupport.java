/*
 * Base for Response that holds the client connection and the status lines; getHeader assembles the
 * header block, and the response overloads hand header and body to the Client.
 */
package net.melbeza.android.servlet;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.StringUtil;
import net.melbeza.android.server.Client;

/**
 * プロパティサポートです。
 *
 */
public class ResponsePropertySupport {

    public static final String HTTP_200 = "200 OK";
    public static final String HTTP_400 = "400 Bad Request";
    public static final String HTTP_401 = "401 Authorization Required";
    public static final String HTTP_403 = "403 Forbidden";
    public static final String HTTP_404 = "404 Not Found";
    public static final String HTTP_500 = "500 Internal Server Error";

    protected Client client = null;

    public void response(byte[] header, String body){
        // A null or empty body string is sent as zero bytes.
        if(StringUtil.empty(body)){
            body = "";
        }
        response(header, body.getBytes());
    }

    public void response(byte[] header, byte[] body){
        client.response(header, body);
    }

    public void response(byte[] bytes){
        client.response(bytes);
    }

    protected byte[] getHeader(String code){
        return getHeader(code, null);
    }

    /**
     * Lines are joined with CRLF and get no trailing break. For example, HTTP_404 with no mime and
     * auth off gives "HTTP/1.1 404 Not Found\r\nAccess-Control-Allow-Origin: *". When Basic auth
     * is on, the WWW-Authenticate line is added to every status, 200 included.
     */
    protected byte[] getHeader(String code, String mime){
        ArrayList<String> arrayList = new ArrayList<String>();
        //ex: HTTP/1.1 200 OK
        arrayList.add(String.format("HTTP/1.1 %s", code));
        //ex: Access-Control-Allow-Origin: *
        arrayList.add("Access-Control-Allow-Origin: *");
        //カスタム定義のMIMEがあれば付与
        if(!StringUtil.empty(mime)){
            //ex: Content-Type: image/png
            arrayList.add(String.format("Content-Type: %s", mime));
        }
        //Basic認証設定がされている場合
        if(StorageConfig.isAuth()){
            //ex: WWW-Authenticate: Basic realm="SECRET AREA"
            arrayList.add(String.format("WWW-Authenticate: Basic realm=\"%s\"", StorageConfig.getRealm()));
        }
        return ArrayUtil.join("\r\n", arrayList).getBytes();
    }

}
