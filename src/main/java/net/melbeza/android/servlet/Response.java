/*
 * Sends complete HTTP responses over a client connection. Each status method builds a header block
 * with the inherited getHeader and passes it, with a body, to response. Text and JSON bodies are
 * converted to bytes and funnel into response200(byte[], String). The File variant instead streams
 * the file straight to the client's socket.
 */
package net.melbeza.android.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import net.melbeza.android.FileUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.MimeUtil;
import net.melbeza.android.StringUtil;
import net.melbeza.android.io.InputStreamUtil;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.io.StreamUtil;
import net.melbeza.android.server.Client;
import net.melbeza.android.socket.SocketUtil;

public class Response extends ResponsePropertySupport {

    public Response(Client client){
        this.client = client;
    }

    public void response200(String html){
        response200(html, null);
    }

    public void response200(String html, String mime){
        // A null or empty html is replaced by "" so getBytes cannot fail, and the client still
        // receives a 200 with an empty body.
        if(StringUtil.empty(html)){
            Logger.trace(this, "response", "html is empty.");
            html = "";
        }
        response200(html.getBytes(), mime);
    }

    public void response200(HashMapEX json){
        // A null or empty map becomes a fresh HashMapEX, so its JSON form is still sent with the
        // application/json type.
        if(HashMapEX.empty(json)){
            Logger.trace(this, "response", "json is empty.");
            json = new HashMapEX();
        }
        response200(json.getJSON(), "application/json");
    }

    public void response200(byte[] bytes){
        response200(bytes, null);
    }

    public void response200(byte[] bytes, String mime){
        // Empty bytes are only logged; the header and the empty body are sent anyway.
        if(StringUtil.empty(bytes)){
            Logger.trace(this, "response", "html is empty.");
        }
        byte[] header = getHeader(HTTP_200, mime);
        response(header, bytes);
    }

    public void response401(){
        response401("401 Authorization Required".getBytes());
    }

    public void response401(byte[] bytes){
        byte[] header = getHeader(HTTP_401);
        response(header, bytes);
    }

    public void response400(){
        response400("400 Bad Request".getBytes());
    }

    public void response400(byte[] bytes){
        byte[] header = getHeader(HTTP_400);
        response(header, bytes);
    }

    public void response403(){
        response403("403 Forbidden".getBytes());
    }

    public void response403(byte[] bytes){
        byte[] header = getHeader(HTTP_403);
        response(header, bytes);
    }

    public void response404(){
        response404("404 Not Found".getBytes());
    }

    public void response404(byte[] bytes){
        byte[] header = getHeader(HTTP_404);
        response(header, bytes);
    }

    public void response500(){
        response500("500 Internal Server Error".getBytes());
    }

    public void response500(byte[] bytes){
        byte[] header = getHeader(HTTP_500);
        response(header, bytes);
    }

    public boolean response200(File file){
        // A missing path, or one that is not a regular file, is answered with 404, and the method
        // returns false.
        if(FileUtil.empty(file) || !FileUtil.isFile(file)){
            Logger.error(this, "response", "file is invalid.");
            response404();
            return false;
        }
        String mime = MimeUtil.get(file);
        byte[] header = getHeader(HTTP_200, mime);
        // getHeader joins its lines with CRLF and adds no trailing break, so the CRLF CRLF sent
        // next ends the last header line and the header block before the raw file bytes follow.
        response(header);
        response("\r\n\r\n".getBytes());
        FileInputStream is = StreamUtil.getFileInputStream(file.getAbsolutePath());
        OutputStream os = SocketUtil.getOutputStream(client.getSocket());
        StreamUtil.copy(is, os);
        InputStreamUtil.close(is);
        OutputStreamUtil.close(os);
        return true;
    }

}
