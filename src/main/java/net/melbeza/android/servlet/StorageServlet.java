/*
 * Serves files under the configured root over HTTP. execute checks Basic credentials and maps the
 * request path inside the root. It then answers with an error page, a rendered directory listing
 * or the raw file. The checks run in a fixed order, so a wrong password yields 401 before anything
 * about the path is revealed.
 */
package net.melbeza.android.servlet;

import java.io.File;

import net.melbeza.android.FileUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.URIUtil;
import net.melbeza.android.net.HTTPRequest;

public class StorageServlet extends StorageServletIndexSupport {

    @Override
    public void execute(Request request, Response response){
        String path = request.getPath();
        Logger.trace(this, "execute", "path is '%s'.", path);

        //Basic認証
        if(StorageConfig.isAuth()){
            String authorization = request.getAuthorizationBasic();
            boolean valid = HTTPRequest.isAuthValid(StorageConfig.getUsername(), StorageConfig.getPassword(), authorization);
            if(!valid){
                response.response401(get401());
                return;
            }
        }

        //check path
        if(StringUtil.empty(request.getPath())){
            // An empty path gets 400 rather than being mapped to the root.
            response.response400(get400());
            return;
        }

        //check exist
        String absolute = getAbsolutePath(StorageConfig.getRoot(), path);
        Logger.trace(this, "execute", "absolute path is '%s'.", absolute);
        // Existence is tested before readability, so an absent path gives 404 and an unreadable
        // one gives 403.
        if(!FileUtil.isExist(absolute)){
            response.response404(get404(path));
            return;
        }
        Logger.trace(this, "execute", "path is exist.");

        //check readable
        if(!FileUtil.isReadable(absolute)){
            response.response403(get403(path));
            return;
        }
        Logger.trace(this, "execute", "path is readable.");

        //dir
        if(FileUtil.isDir(absolute)){
            response.response200(getIndex(StorageConfig.getRoot(), absolute));
            return;
        }else{
            Logger.trace(this, "execute", "path is not directory.");
        }

        //file
        if(FileUtil.isFile(absolute)){
            response.response200(new File(absolute));
            return;
        }

        // Reached when the path exists but is neither a directory nor a regular file.
        response.response404(get404(path));
    }

    /**
     * パスを取得します。
     *
     * @param root string ROOTパス
     * @param file string ファイル
     * @return string 絶対パス
     */
    public static String getAbsolutePath(String root, String file){
        if(file == null){
            Logger.error("Common", "getPath", "file is null.");
            return null;
        }
        //トップとする
        file = URIUtil.resolve("/", file);
        // Resolving against "/" first anchors the path, and the leading dot then makes it
        // relative. For example, "/a/b.txt" becomes "./a/b.txt", which is resolved beneath root
        // instead of replacing it.
        file = String.format(".%s", file);
        //フルパス
        String rel = URIUtil.resolve(root, file);
        Logger.trace(Request.class, "getPath", "resolved path is '%s',", rel);
        if(rel == null){
            return null;
        }
        //rootの長さよりも短い場合
        if(rel.length() < root.length()){
            // A result shorter than root has left the root, so it falls back to root plus the last
            // name. "." and ".." are dropped, which makes that case land on root itself.
            String base = FileUtil.basename(file);
            if(StringUtil.equals(base, ".") || StringUtil.equals(base, "..")){
                base = "";
            }
            rel = URIUtil.resolve(root, base);
        }
        return rel;
    }

}
