/*
 * Typed access to the file server's settings, which are kept in Config under the httpd-* keys: the
 * document root, the asset prefix, the Basic-auth switch, the credentials and the realm. It also
 * builds a server signature from the package name and version. StorageServlet reads getRoot and
 * isAuth on each request, so stored changes apply to the next one.
 */
package net.melbeza.android.servlet;

import net.melbeza.android.Config;
import net.melbeza.android.ExternalStorage;
import net.melbeza.android.PackageManagerUtil;
import net.melbeza.android.StringUtil;

public class StorageConfig extends Config {

    //固定値
    protected static final String CONFIG_ROOT = "httpd-root";
    protected static final String CONFIG_ASSET_PREFIX = "httpd-asset";
    protected static final String CONFIG_AUTH = "httpd-auth";
    protected static final String CONFIG_PASSWORD = "httpd-password";
    protected static final String CONFIG_REALM = "httpd-realm";
    protected static final String CONFIG_USERNAME = "httpd-username";

    /**
     * The root comes from the stored value, otherwise from the external storage path, otherwise
     * "/". It is then forced to start and end with a slash, so a stored "sdcard" becomes
     * "/sdcard/".
     */
    public static String getRoot(){
        String root = "";
        if(hasRoot()){
            root = getString(CONFIG_ROOT);
        }else if(ExternalStorage.has()){
            root = ExternalStorage.getPath();
        }else{
            root = "/";
        }
        //root directory
        if(!root.startsWith("/")){
            root = String.format("/%s", root);
        }
        //suffix
        if(!root.endsWith("/")){
            root = String.format("%s/", root);
        }
        return root;
    }

    public static String getSignature(){
        // Yields the package name and the version name joined by a slash, followed by "
        // (Android)".
        return String.format("%s/%s (Android)", PackageManagerUtil.getPackageName(), PackageManagerUtil.getVersionName());
    }

    public static boolean hasRoot(){
        return Config.has(CONFIG_ROOT);
    }

    public static void setRoot(String root){
        Config.set(CONFIG_ROOT, root);
    }

    public static boolean hasAssetPrefix(){
        return Config.has(CONFIG_ASSET_PREFIX);
    }

    public static String getAssetPrefix(){
        return Config.getString(CONFIG_ASSET_PREFIX, "");
    }

    public static void setAssetPrefix(String prefix){
        Config.set(CONFIG_ASSET_PREFIX, prefix);
    }

    public static boolean hasPassword(){
        // A key that exists but holds an empty string also counts as having no password.
        if(!Config.has(CONFIG_PASSWORD)){
            return false;
        }
        return !StringUtil.empty(Config.getString(CONFIG_PASSWORD));
    }

    public static String getPassword(){
        return Config.getString(CONFIG_PASSWORD);
    }

    public static boolean hasRealm(){
        return Config.has(CONFIG_REALM);
    }

    public static String getRealm(){
        // Falls back to "SECRET AREA" when no realm is stored; the value goes into every
        // WWW-Authenticate header.
        return Config.getString(CONFIG_REALM, "SECRET AREA");
    }

    public static boolean hasUsername(){
        return Config.has(CONFIG_USERNAME);
    }

    public static String getUsername(){
        return Config.getString(CONFIG_USERNAME);
    }

    public static boolean setPassword(String value){
        return Config.set(CONFIG_PASSWORD, value);
    }

    public static boolean setRealm(String value){
        return Config.set(CONFIG_REALM, value);
    }

    public static boolean setUsername(String value){
        return Config.set(CONFIG_USERNAME, value);
    }

    public static boolean setAuth(boolean value){
        return Config.set(CONFIG_AUTH, value);
    }

    public static boolean isAuth(){
        // Authentication stays off unless the flag was stored as true.
        return Config.getBoolean(CONFIG_AUTH, false);
    }

}
