/*
 * Renders the error pages. Each method fills a HashMapEX with the server signature, and for 403
 * and 404 also the HTML-encoded requested path. It then renders the matching template fetched by
 * getAsset.
 */
package net.melbeza.android.servlet;

import android.text.TextUtils;

import net.melbeza.android.AssetUtil;
import net.melbeza.android.FileUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Renderer;

public abstract class StorageServletAssetsSupport extends Servlet {

    protected static byte[] get400(){
        HashMapEX json = new HashMapEX();
        json.set("SIGNATURE", StorageConfig.getSignature());
        return Renderer.execute(getAsset("400.htm"), json).getBytes();
    }

    protected static byte[] get403(String file){
        HashMapEX json = new HashMapEX();
        // Encoding keeps a path that contains markup from being inserted as HTML; a null path is
        // passed through as null.
        json.set("FILE", file == null ? null : TextUtils.htmlEncode(file));
        json.set("SIGNATURE", StorageConfig.getSignature());
        return Renderer.execute(getAsset("403.htm"), json).getBytes();
    }

    protected static byte[] get404(String file){
        HashMapEX json = new HashMapEX();
        json.set("FILE", file == null ? null : TextUtils.htmlEncode(file));
        json.set("SIGNATURE", StorageConfig.getSignature());
        return Renderer.execute(getAsset("404.htm"), json).getBytes();
    }

    protected static byte[] getAsset(String file){
        // Templates are looked up under the configured asset prefix, which defaults to "".
        return AssetUtil.get(FileUtil.join(StorageConfig.getAssetPrefix(), file));
    }

    protected static byte[] get401(){
        HashMapEX json = new HashMapEX();
        json.set("SIGNATURE", StorageConfig.getSignature());
        return Renderer.execute(getAsset("401.htm"), json).getBytes();
    }

}
