/*
 * Builds the HTML directory listing. getIndex turns subdirectories, then files, into table rows,
 * links each entry through getIndexLink and formats sizes with getIndexSize. It renders the rows
 * into the index.htm asset together with the current and parent paths. getPath turns an absolute
 * path into a root-relative one that starts with "/".
 */
package net.melbeza.android.servlet;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.DateUtil;
import net.melbeza.android.FileUtil;
import net.melbeza.android.FileUtilListSupport;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.Renderer;
import net.melbeza.android.StringUtil;
import net.melbeza.android.URIUtil;

public abstract class StorageServletIndexSupport extends StorageServletAssetsSupport {

    protected static byte[] getIndex(String root, String absolute){
        // rel is the directory's root-relative path, computed from URL-encoded forms, and it feeds
        // FILE and PARENT.
        String rel = getPath(URIUtil.urlencode(root), URIUtil.urlencode(absolute));
        Logger.trace(StorageServletIndexSupport.class, "getIndex", "root is '%s', path is '%s', file is '%s'.", root, absolute, rel);
        ArrayList<String> arrayList = new ArrayList<String>();
        //ディレクトリ情報を取得
        File[] dirs = FileUtilListSupport.Dirs.execute(absolute);
        if(dirs != null){
            // Each group is sorted by File's natural pathname order and appended separately, so
            // directories always precede files.
            Arrays.sort(dirs);
            for(File f : dirs){
                arrayList.add(String.format(
                    "<tr><td valign=\"top\">[%s]</td><td><a href=\"%s\">%s</a></td><td align=\"right\">%s</td><td align=\"right\">%s</td></tr>",
                    "DIR",
                    getIndexLink(root, f.getAbsolutePath()),
                    TextUtils.htmlEncode(f.getName()),
                    DateUtil.getDateMillis(f.lastModified(), "yyyy-MM-dd HH:mm"),
                    " - "
                ));
            }
        }
        //ファイル情報を取得
        File[] files = FileUtilListSupport.Files.execute(absolute);
        if(files != null){
            Arrays.sort(files);
            for(File f : files){
                arrayList.add(String.format(
                    "<tr><td valign=\"top\">[%s]</td><td><a href=\"%s\">%s</a></td><td align=\"right\">%s</td><td align=\"right\">%s</td></tr>",
                    StringUtil.strtoupper(FileUtil.getExtension(f.getName())),
                    getIndexLink(root, f.getAbsolutePath()),
                    TextUtils.htmlEncode(f.getName()),
                    DateUtil.getDateMillis(f.lastModified(), "yyyy-MM-dd HH:mm"),
                    getIndexSize(f)
                ));
            }
        }
        //合成
        HashMapEX json = new HashMapEX();
        String f = rel; //相対パス
        String p = absolute; //絶対パス
        // PARENT is derived from the relative path, not the absolute one.
        String p0 = FileUtil.getParent(f);
        json.set("FILE", f == null ? null : TextUtils.htmlEncode(f));
        json.set("PATH", p == null ? null : TextUtils.htmlEncode(p));
        json.set("SIGNATURE", StorageConfig.getSignature());
        json.set("FILES", ArrayUtil.join("\r\n", arrayList));
        json.set("PARENT", p0 == null ? null : TextUtils.htmlEncode(p0));
        return Renderer.execute(getAsset("index.htm"), json).getBytes();
    }

    protected static String getIndexLink(String root, String path){
        // The path is made root-relative from URL-encoded forms and then encoded once more for use
        // in the href.
        return URIUtil.urlencode(getPath(URIUtil.urlencode(root), URIUtil.urlencode(path)));
    }

    protected static String getIndexSize(File f){
        // Thresholds are powers of 1024, shown with one decimal. For example, 1536 bytes gives
        // "1.5K" and 3221225472 gives "3.0G". Below 1024, the plain byte count is printed.
        if(f.length() >= 1073741824){
            //1024*1024*1024 = 1G
            return String.format("%.1fG", f.length()/1024.0f/1024.0f/1024.0f);
        }else if(f.length() >= 1048576){
            //1024*1024 = 1M
            return String.format("%.1fM", f.length()/1024.0f/1024.0f);
        }else if(f.length() >= 1024){
            return String.format("%.1fK", f.length()/1024.0f);
        }else{
            return String.format("%d", f.length());
        }
    }

    protected static String getPath(String root, String path){
        String rel = URIUtil.relativize(root, path);
        Logger.trace(StorageServletIndexSupport.class, "getPath", "rel is '%s'.", rel);
        // A path equal to root relativizes to empty and maps to "/"; otherwise the relative part
        // is joined after "/", so "a/b" becomes "/a/b".
        if(StringUtil.empty(rel)){
            return "/";
        }
        return FileUtil.join("/", rel);
    }

}
